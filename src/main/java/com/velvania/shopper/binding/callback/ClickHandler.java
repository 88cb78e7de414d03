/*
 * Adapts View.OnClickListener to ClickHandlerContract by passing the fixed sourceId along with
 * each clicked view, so one contract implementation can tell several click sources apart.
 */
package com.velvania.shopper.binding.callback;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    final ClickHandlerContract mListener;
    final int mSourceId;

    public ClickHandler(ClickHandlerContract listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandlerContract {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
