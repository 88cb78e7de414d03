/*
 * Binds each sort option to a row holding its name and a radio button checked from the option's
 * selected flag.
 */
package com.velvania.shopper.app_modules.filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.data.SortModel;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SortAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {
  private final List<SortModel> items;

  public SortAdapter(List<SortModel> items) {
    super(R.layout.item_sort_fragment, items);
    Intrinsics.checkNotNullParameter(items, "items");
    this.items = items;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, SortModel item) {
    TextView tvTitle = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.text_view) : null;
    if (tvTitle != null) {
      tvTitle.setTypeface(FontManager.getTitleFont());
    }

    if (baseViewHolder != null) {
      // A null option or a null name shows empty text.
      baseViewHolder.setText(R.id.text_view, item == null || item.getName() == null ? "" : item.getName());
    }

    if (baseViewHolder != null) {
      // A null option leaves the radio button unchecked. Each row reads only its own flag, so
      // several options marked selected would all show as checked.
      baseViewHolder.setChecked(R.id.radio_button, item != null ? item.getSelected() : false);
    }
  }
}
