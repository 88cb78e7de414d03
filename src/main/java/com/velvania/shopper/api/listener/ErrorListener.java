/*
 * Callback interface that receives an ErrorCode when an error is reported.
 */
package com.velvania.shopper.api.listener;

import com.velvania.shopper.api.error.ErrorCode;

public interface ErrorListener {
    void onError(ErrorCode code);
}
