/*
 * Callbacks a screen implements to hear price alarm results, plus BaseView's loading calls.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.base.BaseView;

public interface PriceAlarmView extends BaseView {

	void showSuccess(String message);

	void showFailure(String message);
}
