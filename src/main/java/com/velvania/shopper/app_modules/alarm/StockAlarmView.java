/*
 * Callbacks a screen implements to hear stock alarm results.
 */
package com.velvania.shopper.app_modules.alarm;

public interface StockAlarmView {

	void showSuccess2(String message);

	void showFailure2(String message);
}
