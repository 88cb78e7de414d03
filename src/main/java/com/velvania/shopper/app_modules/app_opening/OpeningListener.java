/*
 * Callback contract for the opening flow: a completion notice and a request to open an address.
 */
package com.velvania.shopper.app_modules.app_opening;

public interface OpeningListener {
    void onOpeningComplete();

    void openUrl(String url);
}
