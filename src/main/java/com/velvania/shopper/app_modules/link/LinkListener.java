/*
 * Callbacks letting link code toggle a busy state and show a message.
 */
package com.velvania.shopper.app_modules.link;

public interface LinkListener {
    void setBusy(boolean isBusy);

    void showMessage(String message);
}
