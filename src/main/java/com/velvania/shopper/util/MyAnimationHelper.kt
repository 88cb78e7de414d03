/*
 * A fixed 200 millisecond duration, exposed as a plain property.
 */
package com.velvania.shopper.util

object MyAnimationHelper {
    /* android's config_shortAnimTime */
    val mShortAnimationDuration: Long = 200
}
