/*
 * Callback for a click, receiving the clicked View.
 */
package com.velvania.shopper.app_modules.basket;

import android.view.View;

public interface BasketClickListener {
    void onClick(View view);
}
