/*
 * Click handler that keeps one cart product, a quantity array, two price values, the owning
 * adapter and a button, and on every click passes all of them plus the clicked view to the
 * adapter's static applyIncrease, which does the actual work.
 */
package com.velvania.shopper.app_modules.basket;

import android.view.View;
import android.widget.Button;

import com.velvania.shopper.model.response.GetCartResponseItem;

public final class CartItemClickListener implements View.OnClickListener {

    public final GetCartResponseItem.DataBean.ProductsBean product;
    public final double[] quantities;
    public final double price;
    public final Double priceValue;
    public final CartProductItemAdapter adapter;
    public final Button button;

    public CartItemClickListener(
            GetCartResponseItem.DataBean.ProductsBean product,
            double[] quantities,
            double price,
            Double priceValue,
            CartProductItemAdapter adapter,
            Button view
    ) {
        this.product = product;
        // The array is stored by reference and not copied, so any writes made to it are seen by
        // every other holder of the same array.
        this.quantities =  quantities;
        this.price = price;
        this.priceValue = priceValue;
        this.adapter = adapter;
        this.button = view;
    }

    @Override
    public final void onClick(View it) {
        CartProductItemAdapter.applyIncrease(this.product, this.quantities, this.price, this.priceValue, this.adapter, this.button, it);
    }
}
