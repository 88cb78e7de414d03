/*
 * Current wall-clock time in epoch milliseconds, read afresh on each access.
 */
package com.velvania.shopper.util

object Time {
    val currentTime: Long
        get() = System.currentTimeMillis()
}
