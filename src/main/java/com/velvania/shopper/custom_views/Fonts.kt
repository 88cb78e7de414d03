/*
 * Top-level read-only properties that ask FontManager again on every read, with nothing cached
 * here; titleFont and typeFaceTitle both return getTitleFont().
 */
package com.velvania.shopper.custom_views

import android.graphics.Typeface

/* the shop's fonts (FontManager): bold, medium, semibold */
val primaryFont: Typeface
    get() = FontManager.getPrimaryFont()

val titleFont: Typeface
    get() = FontManager.getTitleFont()

val typeFaceTitle: Typeface
    get() = FontManager.getTitleFont()

val typeFaceTertiary: Typeface
    get() = FontManager.getTertiaryFont()
