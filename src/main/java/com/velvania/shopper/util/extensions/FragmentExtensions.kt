package com.velvania.shopper.util.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Bound to viewLifecycleOwner, so observers are removed when the view is destroyed. Calling this
 * before onCreateView or after onDestroyView throws.
 */
fun <T> Fragment.observe(liveData: LiveData<T>, onChanged: (t: T) -> Unit) {
    liveData.observe(viewLifecycleOwner, {
        onChanged(it)
    })
}

/**
 * Only true values are forwarded, so onChanged always receives true and false updates are ignored.
 */
fun Fragment.observeIfTrue(liveData: LiveData<Boolean>, onChanged: (t: Boolean) -> Unit) {
    liveData.observe(viewLifecycleOwner, {
        if (it) onChanged(it)
    })
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast
        .makeText(context, message, duration)
        .show()
}

/**
 * getString needs the fragment attached, so calling this while detached throws.
 */
fun Fragment.toast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast
        .makeText(context, getString(messageRes), duration)
        .show()
}
