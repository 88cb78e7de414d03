/*
 * Context shortcuts that build and show a Toast from text or from a string resource.
 */
package com.velvania.shopper.util.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast
        .makeText(this, message, duration)
        .show()
}

fun Context.toast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast
        .makeText(this, getString(messageRes), duration)
        .show()
}
