/*
 * Display contract for an opening screen: loading and progress states, content, empty and message
 * views, plus retry and dismissal hooks.
 */
package com.velvania.shopper.app_modules.app_opening;

public interface OpeningView {
    void dismiss();

    void hideProgress();

    void onRetry();

    void setLoading(boolean loading);

    void showMessage(String message);

    void showContent();

    void showEmpty();
}
