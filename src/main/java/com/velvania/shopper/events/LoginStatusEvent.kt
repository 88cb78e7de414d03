package com.velvania.shopper.events

/** Posted when the customer logs in (from the login screen, [requestCode] of its caller) or out. */
data class LoginStatusEvent(val login: Boolean, val requestCode: Int, val fromLoginPage: Boolean = true) {
    val code: Int get() = requestCode
}
