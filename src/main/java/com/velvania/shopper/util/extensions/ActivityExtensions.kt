/*
 * Activity helpers for a retry dialog, keyboard resize behavior and starting another activity. The
 * dialog leaves the user only two ways out: retry through the caller's callback, or close the
 * current activity.
 */
package com.velvania.shopper.util.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.storeexpress.R

/**
 * When show is false, nothing happens. The dialog cannot be cancelled by back press or an outside
 * tap, so only its two buttons close it.
 */
fun Activity.alertDialog(show: Boolean, onPositiveClicked: (() -> Unit)) {
    if (show) {
        val dialog = ConfirmDialog(this)
        dialog.setOkText(getString(R.string.try_again))
        dialog.setCancelText(getString(R.string.cancel))
        dialog.setOkListener {
            onPositiveClicked()
            dialog.dismiss()
        }
        dialog.setCancelListener {
            dialog.dismiss()
            // The cancel button closes the whole activity, not only the dialog.
            Tool.finishActivity(this)
        }
        dialog.setTitleText(getString(R.string.unsuccessful))
        dialog.setContentText(isNetworkOrOtherErrorMessage())
        dialog.setCancelable(false)
        dialog.show()
    }
}

fun Activity.setSoftInputModeAdjustPan() {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

fun Activity.setSoftInputModeResizable() {
    // Asks for the keyboard to be shown and for the window to resize around it, instead of
    // panning.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun <T> Activity.startActivity(
    activityTo: Class<T>,
    extras: Bundle = Bundle(),
    animate: Boolean = false,
    enterAnim: Int = 0,
    exitAnim: Int = 0
) {
    Intent(this, activityTo).apply {
        // The extras bundle is only attached when it has entries, so the default empty Bundle adds
        // nothing.
        if (extras.isEmpty.not()) this.putExtras(extras)
    }.also {
        startActivity(it)
        if (animate) {
            // With the default 0 values, overridePendingTransition turns off the transition
            // animation.
            overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
