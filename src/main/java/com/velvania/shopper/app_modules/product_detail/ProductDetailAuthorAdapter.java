/*
 * Binds a list of strings as underlined, main-colored, clickable text rows and passes the tapped
 * string back through ItemClickListener. A row is filled only when the page name held by
 * AddressSession equals the page name given to the constructor. Otherwise convert leaves the row
 * as it was. Each view holder binds its layout through data binding once, and convert reads the
 * text view from that binding.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.databinding.SingleTextBinding;
import com.velvania.storeexpress.R;

import java.util.ArrayList;

public final class ProductDetailAuthorAdapter extends BaseQuickAdapter<String, ProductDetailAuthorAdapter.CustomViewHolder> {
    private final String previousPage;
    private ItemClickListener listener;

    public ProductDetailAuthorAdapter(String previous_page, ArrayList<String> items, ItemClickListener click) {
        super(R.layout.item_product_detail_author_title, items);

        previousPage = previous_page;
        listener = click;
    }

    @Override
    protected void convert(CustomViewHolder holder, String item) {
        // The session page is checked on every bind, so a page change after construction stops
        // later rows from being filled. previousPage must be non-null here, since equals is called
        // on it.
        if (previousPage.equals(AddressSession.INSTANCE.getPageName())) {
            if (holder != null) {
                SingleTextBinding binding = holder.getBinding();

                if (binding != null) {
                    TextView st_text = binding.textView;

                    if (st_text != null) {
                        st_text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.app_main_color));
                        // ORing keeps the existing paint flags and only adds the underline.
                        st_text.setPaintFlags(st_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        st_text.setText(item);
                        // The lambda captures this bind's item, so a rebind replaces the click
                        // target with the new string. listener is called as given, so it must be
                        // non-null when a row is tapped.
                        st_text.setOnClickListener(v -> {
                            listener.onItemClick(item);
                        });
                    }
                }
            }
        }
    }

    public final class CustomViewHolder extends BaseViewHolder {
        private final SingleTextBinding binding;

        public final SingleTextBinding getBinding() {
            return binding;
        }

        public CustomViewHolder(View view) {
            super(view);

            binding = (SingleTextBinding) DataBindingUtil.bind(view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String value);
    }
}
