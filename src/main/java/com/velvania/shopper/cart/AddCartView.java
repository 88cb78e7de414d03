/*
 * Callbacks from AddToCartInteractor: on success it passes the cart total count as add and echoes
 * fetchLocation; on failure, a message and error code.
 */
package com.velvania.shopper.cart;

import com.velvania.shopper.api.listener.ErrorListener;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.base.BaseView;

public interface AddCartView extends BaseView, ErrorListener {
    void addToCartSucceeded(AddCartData addCartData, double add, String message, boolean fetchLocation);

    void addToCartFailed(AddCartData data, String message, String errorCode);
}
