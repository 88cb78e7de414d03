/*
 * Binds each CommentModel to one row of the item_product_detail_comment layout through data
 * binding. CustomViewHolder binds the row view once when it is created. convert then fills the
 * title, optional author, date, comment body and star rating for whatever item the row now shows.
 */
package com.velvania.shopper.app_modules.product_comment;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.databinding.RatingSummaryBinding;
import com.velvania.shopper.model.data.CommentModel;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.Toolkt;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommentListAdapter extends BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder> {
	private final List<CommentModel> comments;

	/**
	 * Holds the data binding for one row, so convert reads child views from the binding instead of
	 * looking them up by id each time.
	 */
	public final class CustomViewHolder extends BaseViewHolder {
		private final RatingSummaryBinding binding;

		public CustomViewHolder(View v) {
			super(v);
			binding = (RatingSummaryBinding) DataBindingUtil.bind(v);
		}

		public final RatingSummaryBinding getBinding() {
			return binding;
		}
	}

	public CommentListAdapter(List<CommentModel> comments) {
		super(R.layout.item_product_detail_comment, comments);
		this.comments = comments;
	}

	@Override
	protected void convert(CustomViewHolder helper, CommentModel item) {
		// The title goes into footerText, and a null title becomes "", so a reused row never keeps
		// the previous item's title.
		TextView tvComment = helper != null && helper.getBinding() != null ? helper.getBinding().footerText : null;
		if (tvComment != null) {
			String title = item != null ? item.getTitle() : null;
			if (title == null) {
				title = "";
			}
			tvComment.setText(title);
		}

		// Intrinsics.areEqual compares safely with null, so the author is shown only when the flag
		// is exactly "1". A null item or any other value hides it, and the GONE in the else branch
		// undoes VISIBLE left over on a reused row.
		if (Intrinsics.areEqual(item != null ? item.getIsNameDisplayed() : null, "1")) {
			TextView tvAuthor = helper != null && helper.getBinding() != null ? helper.getBinding().tertiaryText : null;
			if (tvAuthor != null) {
				tvAuthor.setVisibility(View.VISIBLE);
			}

			TextView tvAuthor2 = helper != null && helper.getBinding() != null ? helper.getBinding().tertiaryText : null;
			if (tvAuthor2 != null) {
				tvAuthor2.setText(item.getCustomerName());
			}
		} else {
			TextView tvAuthor = helper != null && helper.getBinding() != null ? helper.getBinding().tertiaryText : null;
			if (tvAuthor != null) {
				tvAuthor.setVisibility(View.GONE);
			}
		}
		
		TextView tvDate = helper != null && helper.getBinding() != null ? helper.getBinding().secondaryText : null;
		if (tvDate != null) {
			// secondaryText shows the item's date, formatted with the shared formatter from
			// Toolkt.
			tvDate.setText(Toolkt.INSTANCE.getSdf().format(item != null ? item.getDate() : null));
		}
		
		TextView tvTitle = helper != null && helper.getBinding() != null ? helper.getBinding().primaryText : null;
		if (tvTitle != null) {
			// The comment body goes into primaryText, while the title went into footerText above.
			tvTitle.setText(item != null ? item.getComment() : null);
		}
		
		RatingBar commentStarRating = helper != null && helper.getBinding() != null ? helper.getBinding().ratingBar : null;
		if (commentStarRating != null) {
			// A null item falls back to a full 5-star rating.
			commentStarRating.setRating(item != null ? item.getRate() : 5f);
		}

		RatingBar commentStarRating2 = helper != null && helper.getBinding() != null ? helper.getBinding().ratingBar : null;
		if (commentStarRating2 != null) {
			// The progress and secondary progress are both tinted with the comment star color, so
			// filled and partly filled stars look the same.
			commentStarRating2.setProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getCommentStarColor()));
		}

		RatingBar commentStarRating3 = helper != null && helper.getBinding() != null ? helper.getBinding().ratingBar : null;
		if (commentStarRating3 != null) {
			commentStarRating3.setSecondaryProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getCommentStarColor()));
		}
	}
}
