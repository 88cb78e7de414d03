/*
 * Thin wrappers over android.util.Log. d, debug and log write at debug level, while e, c and
 * logCrash write at error level. A null message is logged as the text "null".
 */
package com.velvania.shopper.util

import android.util.Log

object Logger {

    fun d(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    fun debug(tag: String?, message: String?) = d(tag, message)

    fun log(tag: String?, message: String?) = d(tag, message)

    fun e(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    /* crash log */
    fun c(tag: String?, message: String?) = logCrash(tag, message)

    fun logCrash(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }
}
