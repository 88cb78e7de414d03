/*
 * Lazily creates four app-wide typefaces from the assets fonts folder and caches them, with each
 * file name taken from the current font configuration. A getter builds its typeface on first use
 * and then returns the cached instance. reloadFonts rebuilds all four at once so that later getter
 * calls reflect a changed configuration. Views already holding an older typeface keep it.
 */
package com.velvania.shopper.custom_views;

import android.graphics.Typeface;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.ShopConfigHolder;

public class FontManager {
    /**
     * Static caches shared across the process. Null means the typeface has not been loaded yet.
     */
    private static Typeface primaryFont;
    private static Typeface titleFont;
    private static Typeface secondaryFont;
    private static Typeface tertiaryFont;


    /**
     * Loads the bold font file. The title, secondary and tertiary getters load the medium, regular
     * and semibold files.
     */
    public static Typeface getPrimaryFont() {
        if (primaryFont == null)
            primaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getBoldFont());
        return primaryFont;
    }

    public static Typeface getTitleFont() {
        if (titleFont == null)
            titleFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getMediumFont());
        return titleFont;
    }

    public static Typeface getSecondaryFont() {
        if (secondaryFont == null)
            secondaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getRegularFont());
        return secondaryFont;
    }

    public static Typeface getTertiaryFont() {
        if (tertiaryFont == null)
            tertiaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getSemiBoldFont());
        return tertiaryFont;
    }

    /**
     * Unlike the getters, this replaces every cached typeface unconditionally, whether or not it
     * was loaded before.
     */
    public static void reloadFonts() {
        secondaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getRegularFont());
        titleFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getMediumFont());
        tertiaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getSemiBoldFont());
        primaryFont = Typeface.createFromAsset(VelvaniaApplication.getInstance().getAssets(), "fonts/" + ShopConfigHolder.getInstance().getFontConfig().getBoldFont());
    }


}
