/*
 * Serializable view contract for showing and hiding loading and dismissing dialogs.
 */
package com.velvania.shopper.base;

import java.io.Serializable;

public interface BaseView extends Serializable {

    void showLoading();

    void hideLoading();

    void dismissDialog();

}
