/*
 * Binds each order row through data binding and summarises its product list. The product count and
 * order status go into one text, and a second product photo and a counter badge appear only when
 * the order holds enough products. Each view holder binds its layout once at construction, and
 * convert reuses that binding.
 */
package com.velvania.shopper.app_modules.order;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.databinding.OrderItemBinding;
import com.velvania.shopper.model.OrderDetailItem;
import com.velvania.shopper.model.OrderItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class NewGetOrderAdapter extends BaseQuickAdapter<OrderItem, NewGetOrderAdapter.CustomViewHolder> {
    private final ArrayList<OrderItem> orders;

    public NewGetOrderAdapter(ArrayList<OrderItem> items) {
        super(R.layout.item_new_get_order, items);
        orders = items;
    }

    @Override
    protected void convert(CustomViewHolder helper, OrderItem item) {
        OrderItemBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setOrderItem(item);
        }

        // A null item or detail list counts as zero products. With three products the container,
        // second photo and badge all show, and the badge reads +2. With two, the badge stays
        // hidden. With one, only the text is set.
        int size = item != null && item.getOrderDetails() != null ? item.getOrderDetails().size() : 0;

        if (binding != null) {
            binding.constraintContainer.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            binding.firstLabel.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
            binding.secondImage.setVisibility(size < 2 ? View.GONE : View.VISIBLE);
            binding.detailSecondText.setText(size + " " + helper.itemView.getContext().getString(R.string.product) + " " + (item != null ? item.getOrderStatus() : null));
            if (size >= 2) {
                ImageView circlePhotoFront = binding.secondImage;
                ArrayList<OrderDetailItem> orderDetails;
                OrderDetailItem secondDetail;
                String image2;
                // The photo comes from the second detail, at index 1; any missing link in that
                // chain loads an empty URL instead.
                if (item == null || (orderDetails = item.getOrderDetails()) == null
                        || (secondDetail = CollectionsKt.getOrNull(orderDetails, 1)) == null
                        || (image2 = secondDetail.getImageUrl()) == null) {
                    image2 = "";
                }
                ExtensionKt.loadUrl(circlePhotoFront, image2);
            }
            if (size > 2) {
                // The badge counts products beyond the first, so four products read +3.
                String s = '+' + String.valueOf(size - 1);
                binding.firstLabel.setText(s);
            }
        }

    }


    public final class CustomViewHolder extends BaseViewHolder {
        private final OrderItemBinding binding;

        public CustomViewHolder(View v) {
            super(v);
            this.binding = (OrderItemBinding) DataBindingUtil.bind(v);
        }

        public final OrderItemBinding getBinding() {
            return this.binding;
        }
    }
}
