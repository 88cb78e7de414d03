/*
 * Shows ProductDetailFilterItem rows by handing each item to the row's data binding, so the
 * layout's binding expressions decide what each row displays. The holder binds its view once on
 * creation, and convert only sets the filterItem variable.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.databinding.FilterItemBinding;
import com.velvania.storeexpress.R;

import java.util.List;

public final class ProductDetailFilterAdapter extends BaseQuickAdapter<ProductDetailFilterItem, ProductDetailFilterAdapter.CustomViewHolder> {
    private final List<ProductDetailFilterItem> items;

    public ProductDetailFilterAdapter(List<ProductDetailFilterItem> items) {
        super(R.layout.item_product_detail_filter, items);

        this.items = items;
    }

    @Override
    protected void convert(CustomViewHolder holder, ProductDetailFilterItem item) {
        // A null holder, or a view that data binding could not bind, leaves the row untouched.
        FilterItemBinding binding = holder != null ? holder.getBinding() : null;

        if (binding != null) {
            binding.setFilterItem(item);
        }
    }

    public final class CustomViewHolder extends BaseViewHolder {
        private final FilterItemBinding binding;

        public final FilterItemBinding getBinding() {
            return binding;
        }

        public CustomViewHolder(View view) {
            super(view);

            binding = (FilterItemBinding) DataBindingUtil.bind(view);
        }
    }
}
