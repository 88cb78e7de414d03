/*
 * Visibility and tint shortcuts for views, plus toRgbString, which masks off alpha, so opaque red
 * 0xFFFF0000 gives "#FF0000".
 */
package com.velvania.shopper.util.extensions

import android.content.res.ColorStateList
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * The extension also compiles to a static setBackgroundTint(View, int), so this wrapper needs
 * another JVM name.
 */
@JvmName("setBackgroundTintOf")
fun setBackgroundTint(view: View, color: Int) = view.setBackgroundTint(color)

/* "#RRGGBB" of a colour */
fun Int.toRgbString(): String = String.format("#%06X", 0xFFFFFF and this)
