// Stand-in for Anko commons (org.jetbrains.anko), which the registry doesn't serve:
// only the members this app calls (Context.dip for Int and Float values).
@file:JvmName("DimensionsKt")

package org.jetbrains.anko

import android.content.Context

/** Converts [value] density-independent pixels to whole pixels for this context's display. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
