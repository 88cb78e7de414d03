/*
 * Keeps the app's theme colours as hex strings in static fields and turns them into colour ints,
 * ColorStateLists and rounded shape drawables on demand. Defaults come from literals or from
 * resource colours resolved through VelvaniaApplication.d(), once, while the class loads. String
 * setters then replace single values, and the colour setters silently drop blank input or input
 * that ExtensionKt.isColor rejects. Every int getter parses its current string again on each call
 * and every drawable getter builds a new object, so a change applies to whatever is fetched
 * afterwards. Callers go through INSTANCE, but all state is static and so shared by every caller.
 */
package com.velvania.shopper.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.storeexpress.R;

import kotlin.text.StringsKt;

public final class ColorsAndBackgrounds {

    /**
     * Frame colours for variant images that have no setter, so they stay fixed at runtime; only
     * getDrawBorderForActiveVariant and getDrawBorderForPassiveVariant read them.
     */
    private static final String passiveVariantImageBorderColor = "#CDCDCD";
    private static final String activeVariantImageBorderColor = "#646464";
    /**
     * The single shared instance through which all reads and writes go. The constructor is private
     * and empty, so creating it before the colour fields below are initialised reads none of them.
     */
    public static final ColorsAndBackgrounds INSTANCE = new ColorsAndBackgrounds();

    /*First Colors which the app specified */
    private static String appMainColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.app_main_color));

    /* Left Menu */
    private static float leftMenuAccordionAlpha = 0.7f;
    /**
     * Opacity values are kept as floats rather than colour strings. Their setters parse text and
     * keep the result only when it clears a lower bound, which is 0.7 for this field and for the
     * accordion alpha.
     */
    private static float filterAlpha = 0.9f;
    /**
     * Left menu accordion colours start as fixed literals and change only through their own
     * setters.
     */
    private static String leftMenuAccordionBackgroundColor = "#000000";
    private static String leftMenuAccardionTextColor = "#ffffff";

    /* Home*/
    private static String goToCartTextColor = appMainColor;

    /* Category */
    private static String categoryScreenBackgroundColor = "#ffffff";
    /**
     * Category screen colours have literal defaults and no link to appMainColor, so a brand colour
     * change leaves them as they are.
     */
    private static String categoryScreenTextColor = "#000000";
    private static String categoryScreenSeparatorColor = "#E0E0E0";

    /* Cart*/
    private static String cartCampaignColor = appMainColor;
    /**
     * Every field initialised from appMainColor copies the string that appMainColor held while the
     * class was loading. A later setAppMainColor call replaces only appMainColor itself, so this
     * field and the other copies keep the old brand colour unless their own setters are called.
     */
    private static String cartUseCouponColor = appMainColor;
    private static String cartBuyButtonColor = appMainColor;

    /* List */
    private static String filterButtonColor = appMainColor;
    /**
     * Paired with filterButtonColor; both are read only through their int getters and both have
     * setters that reject blank or unrecognised input.
     */
    private static String filterButtonTextColor = "#ffffff";

    /* Detail */
    private static String detailVariantSelectColor = appMainColor;
    /**
     * detailVariantSelectColor, declared just above, feeds four drawables: the selected image
     * frame, the selected variant fill, the variant border and the feature arrow circle. Its
     * setter therefore recolours all four.
     */
    private static String detailAddtoCartColor = appMainColor;
    /**
     * Besides the two detail discount shapes, this colour also fills
     * getTabItemAdapterButtonBackground.
     */
    private static String detailDiscountRateColor = appMainColor;

    /* List */
    private static String listChangeDisplayColor = appMainColor;
    /**
     * Drives getFilterBackground and getFilterOutlineBackground, while listChangeDisplayColor
     * above drives getChangeDisplayBackground.
     */
    private static String listFilterColor = appMainColor;
    private static String listAddToCartColor = appMainColor;
    /**
     * The only list colour with a literal default instead of a copy of the brand colour.
     */
    private static String listAddToCartTextColor = "#000000";

    /* Common */
    private static String commonSoldOutColor = "#757575";
    /**
     * The stock tag and the four S tags share one default but are stored separately, so each can
     * be changed on its own and each tag drawable reads its own field.
     */
    private static String commonStockTagColor = "#43A047";
    private static String commonS1Color = "#43A047";
    private static String commonS2Color = "#43A047";
    private static String commonS3Color =  "#43A047";
    private static String commonS4Color =  "#43A047";
    /**
     * Opportunity and free-shipping tags each pair a text colour with a background colour; only
     * the backgrounds start from the brand colour.
     */
    private static String commonOpportunityTagTextColor =  "#FFFFFF";
    private static String commonOpportunityTagBackgroundColor = appMainColor;
    private static String commonFreeShippingTagTextColor =   "#FFFFFF";
    private static String commonFreeShippingTagBackgroundColor = appMainColor;
    private static String commonDiscountRateColor = appMainColor;
    private static String socialMediaBackgroundColor = "#ffffff";
    /**
     * One colour serves two roles; getCommonNewTagBackground uses it for the stroke around a white
     * fill.
     */
    private static String commonNewTagAndBackgroundColor =   "#E96F3C";

    /* Index */
    private static String indexBannerMarginColor =   "#EEEEEE";  // Banner arkaplan Rengi // indexBackgroundColor
    /**
     * Star and title colours for comments both start from the brand colour and have separate
     * setters.
     */
    private static String commentStarColor = appMainColor;
    private static String commentTitleColor = appMainColor;
    /**
     * Read once at class load. ContextCompat.getColor gives an ARGB int and Integer.toHexString
     * prints it in lowercase, so an opaque colour 0xFF112233 becomes "#ff112233". Color.parseColor
     * reads that eight-digit string as #AARRGGBB.
     */
    private static String actionBarColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_white_1000));
    private static String accountMenuBackgroundColor ="#000000";
    private static String accountMenuTextColor ="#FFFFFF";
    private static String accountMenuBackColor ="#F39B16";
    /**
     * Default opacity for the account menu; setAccountMenuAlpha accepts replacements only at or
     * above 0.5.
     */
    private static float accountMenuAlpha =0.9F;
    /**
     * indexTitleColor and indexListTextColor also serve as the tab button colours, so setting them
     * restyles those buttons too.
     */
    private static String indexTitleColor = "#757575";
    private static String indexListTextColor = "#000000";
    private static String indexListBackgroundColor = "#FFFFFF";
    /**
     * Pixel size given to the index item decoration drawable. It is 0 by default, so the
     * decoration has no intrinsic size until setIndexBannerMargin is called.
     */
    private static int indexBannerMargin = 0;
    private static String indexBalloonTextColor = appMainColor;

    /* Toolbar */
    private static String  actionBarButtonColor = appMainColor;
    private static String bottomBarButtonSelectedColor = appMainColor;
    /**
     * Unselected bottom bar items take their colour from a resource, while the selected colour
     * above copies the brand colour; getBottomBarItemIconTintList combines the two.
     */
    private static String bottomBarButtonUnselectedColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_grey_600));
    private static String bottomBarBackgroundColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_white_1000));

    /**
     * These account screen colours are resource defaults read at class load, each replaceable by
     * its own setter.
     */
    private static String accountBackgroundColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_black_1000));
    private static String accountTextFrameColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_white_1000));
    private static String accountFrameColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_white_1000));
    private static String accountTextFieldBackgroundColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_black_1000));
    private static String accountTextFieldTextColor = "#"+Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_black_1000));
    /**
     * The three login button colours start equal to the brand colour and feed the rounded button
     * drawables further down.
     */
    private static String accountButtonBackgroundColor = appMainColor;
    private static String accountFacebookButtonBackgroundColor = appMainColor;
    private static String accountGoogleButtonBackgroundColor = appMainColor;

    /**
     * Built through ExtensionKt.addSharp rather than the literal prefix used above. The result
     * must still be text Color.parseColor accepts, because getDetailVariantBackgroundColorDrawable
     * parses it with no check.
     */
    private static String detailVariantBackgroundColor = ExtensionKt.addSharp(Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.select_variant_background_color)));
    private static String detailVariantTextColor = ExtensionKt.addSharp(Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.variant_select_size_color)));

    /**
     * Reads the same resource as appMainColor but through a separate lookup, so setAppMainColor
     * does not change it.
     */
    private static String specialDiscountInTheCartBorderColor = ExtensionKt.addSharp(Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.app_main_color)));
    private static String specialDiscountInTheCartBackgroundColor = ExtensionKt.addSharp(Integer.toHexString(ContextCompat.getColor(VelvaniaApplication.d(), R.color.md_white_1000)));

    /**
     * Private so that INSTANCE stays the only object; there is nothing to set up because all state
     * is static.
     */
    private ColorsAndBackgrounds() {}

    /**
     * Like every int getter here, this parses the stored string on each call. Setters store only
     * strings that passed ExtensionKt.isColor, and Color.parseColor throws
     * IllegalArgumentException for text it cannot read.
     */
    public final int getBottomBarBackgroundColor() {
        return Color.parseColor(bottomBarBackgroundColor);
    }

    public final int getBottomBarButtonSelectedColor() {
        return Color.parseColor(bottomBarButtonSelectedColor);
    }

    public final int getBottomBarButtonUnselectedColor() {
        return Color.parseColor(bottomBarButtonUnselectedColor);
    }

    public final ColorStateList getBottomBarItemIconTintList() {
        // ColorStateList returns the colour of the first state set that matches. Checked therefore
        // comes first, and the negated attribute catches every unchecked item.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},  // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };
        // Colours line up by index with the state sets above. They are read through the getters,
        // so the current strings are parsed each time the list is built.
        final int[] colors = new int[]{
                ColorsAndBackgrounds.INSTANCE.getBottomBarButtonSelectedColor(),
                ColorsAndBackgrounds.INSTANCE.getBottomBarButtonUnselectedColor()
        };

        return new ColorStateList(states, colors);
    }

    public final int getActionBarButtonColor() {
        return Color.parseColor(actionBarButtonColor);
    }

    /**
     * Reads the live appMainColor. Unlike the fields copied from it at load time, this getter and
     * the main colour drawables follow setAppMainColor.
     */
    public final int getAppMainColor() {
        return Color.parseColor(appMainColor);
    }

    public final int getActionBarColor() {
        return Color.parseColor(actionBarColor);
    }

    public final int getAccountMenuBackgroundColor() {
        return Color.parseColor(accountMenuBackgroundColor);
    }

    public final int getAccountMenuTextColor() {
        return Color.parseColor(accountMenuTextColor);
    }

    public final int getAccountMenuBackColor() {
        return Color.parseColor(accountMenuBackColor);
    }

    /**
     * Returned as stored; setAccountMenuAlpha is the only method that changes it.
     */
    public final float getAccountMenuAlpha() {
        return accountMenuAlpha;
    }

    public final int getAccountBackgroundColor() {
        return Color.parseColor(accountBackgroundColor);
    }

    public final int getAccountTextFrameColor() {
        return Color.parseColor(accountTextFrameColor);
    }

    public final int getAccountFrameColor() {
        return Color.parseColor(accountFrameColor);
    }

    /**
     * The text field getters and setters drop the account prefix from their names but read and
     * write the same accountTextField values.
     */
    public final int getTextFieldBackgroundColor() {
        return Color.parseColor(accountTextFieldBackgroundColor);
    }
    public final int getTextFieldTextColor() {
        return Color.parseColor(accountTextFieldTextColor);
    }
    public final int getLoginButtonBackgroundColor() {
        return Color.parseColor(accountButtonBackgroundColor);
    }
    public final int getFacebookLoginButtonBackgroundColor() {
        return Color.parseColor(accountFacebookButtonBackgroundColor);
    }
    public final int getGoogleLoginButtonBackgroundColor() {
        return Color.parseColor(accountGoogleButtonBackgroundColor);
    }

    public final int getIndexTitleColor() {
        return Color.parseColor(indexTitleColor);
    }

    public final int getIndexListTextColor() {
        return Color.parseColor(indexListTextColor);
    }

    public final int getIndexBalloonTextColor() {
        return Color.parseColor(indexBalloonTextColor);
    }

    public final int getIndexListBackgroundColor() {
        return Color.parseColor(indexListBackgroundColor);
    }

    /**
     * Reads indexBannerMarginColor, the same field that fills getIndexItemDecoration, so
     * setIndexBackgroundColor changes both.
     */
    public final int getIndexBackgroundColor() {
        return Color.parseColor(indexBannerMarginColor);
    }

    /**
     * Has no field of its own: the disabled tab colour is indexListTextColor, so
     * setIndexListTextColor changes it too.
     */
    public final int getTabButtonDisableColor() {
        return Color.parseColor(indexListTextColor);
    }
    /**
     * Likewise reuses indexTitleColor, which ties the active tab colour to the index title colour.
     */
    public final int getTabButtonColor() {
        return Color.parseColor(indexTitleColor);
    }
    public final int getCommentTitleColor() {
        return Color.parseColor(commentTitleColor);
    }
    public final int getCommentStarColor() {
        return Color.parseColor(commentStarColor);
    }
    /**
     * Builds a frame only: a 2 px stroke in the variant select colour with 8 px corners and no
     * fill, shown while the view is selected.
     */
    public final StateListDrawable getDetailImageVariantSelectedBackground() {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setStroke(2, ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor());

        final StateListDrawable stateListDrawable = new StateListDrawable();
        // Fades out the outgoing drawable over 400 ms when the view leaves the selected state.
        stateListDrawable.setExitFadeDuration(400);
        final int[] stateSet = {android.R.attr.state_selected};
        stateListDrawable.addState(stateSet, gd);
        // An empty state set matches any state, and StateListDrawable picks the first match. This
        // transparent fallback must therefore be added after the selected entry, or it would
        // always win.
        final int[] defaultStateSet = {};
        final Drawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
        stateListDrawable.addState(defaultStateSet, defaultDrawable);
        return stateListDrawable;
    }
    /**
     * Same selected-state switch as the image version, but the rounded rectangle is filled with
     * the variant select colour instead of outlined.
     */
    public final StateListDrawable getDetailVariantSelectedBackground() {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor());

        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.setExitFadeDuration(400);
        final int[] stateSet = {android.R.attr.state_selected};
        stateListDrawable.addState(stateSet, gd);
        final int[] defaultStateSet = {};
        final Drawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
        stateListDrawable.addState(defaultStateSet, defaultDrawable);
        return stateListDrawable;
    }
    /**
     * The fill comes from detailVariantBackgroundColor, with a larger 20 px corner than the other
     * variant shapes.
     */
    public final GradientDrawable getDetailVariantBackgroundColorDrawable() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(detailVariantBackgroundColor));
        gd.setCornerRadius(20f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final int getDetailVariantTextColor() {
        return Color.parseColor(detailVariantTextColor);
    }
    public final int getDetailVariantSelectColor() {
        return Color.parseColor(detailVariantSelectColor);
    }
    /**
     * The 3 px stroke comes from detailVariantSelectColor. That field starts as a copy of the
     * brand colour but follows setDetailVariantSelectColor, not setAppMainColor.
     */
    public final GradientDrawable getDrawBorderForVariantWithAppMainColor() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(4f);
        gd.setStroke(3, ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor());
        return gd;
    }
    /**
     * A 3 px border with 4 px corners in the cart special discount border colour; no fill is set
     * on this shape.
     */
    public final GradientDrawable getDrawBorderToSpecialDiscountInThCart() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(4f);
        gd.setStroke(3, ColorsAndBackgrounds.INSTANCE.getSpecialDiscountInTheCartBorderColor());
        return gd;
    }
    /**
     * Active and passive variant frames differ only in their fixed stroke colour; both use a 3 px
     * stroke and 8 px corners.
     */
    public final GradientDrawable getDrawBorderForActiveVariant() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(8f);
        gd.setStroke(3, Color.parseColor(activeVariantImageBorderColor));
        return gd;
    }
    public final GradientDrawable getDrawBorderForPassiveVariant() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(8f);
        gd.setStroke(3, Color.parseColor(passiveVariantImageBorderColor));
        return gd;
    }
    public final GradientDrawable getCornerRadiusToLoginButton() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Eight values of 20 therefore round all four
        // corners by 20 px.
        gd.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
        gd.setColor(getLoginButtonBackgroundColor());
        return gd;
    }
    /**
     * Same shape as the login button; only the source of the fill colour differs, and the Google
     * variant below follows the same pattern.
     */
    public final GradientDrawable getCornerRadiusToFacebookLoginButton() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
        gd.setColor(getFacebookLoginButtonBackgroundColor());
        return gd;
    }
    public final GradientDrawable getCornerRadiusToGoogleLoginButton() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
        gd.setColor(getGoogleLoginButtonBackgroundColor());
        return gd;
    }

    public final int getSocialMediaBackgroundColor() {
        return Color.parseColor(socialMediaBackgroundColor);
    }

    public final int getCommonSoldOutColor() {
        return Color.parseColor(commonSoldOutColor);
    }

    public final int getCommonStockTagColor() {
        return Color.parseColor(commonStockTagColor);
    }

    public final int getCommonS1TagColor() {
        return Color.parseColor(commonS1Color);
    }
    public final int getCommonS2TagColor() {
        return Color.parseColor(commonS2Color);
    }
    public final int getCommonS3TagColor() {
        return Color.parseColor(commonS3Color);
    }

    public final int getCommonS4TagColor() {
        return Color.parseColor(commonS4Color);
    }

    public final int getOpportunityTagTextColor() {
        return Color.parseColor(commonOpportunityTagTextColor);
    }

    public final int getOpportunityTagBackgroundColor() {
        return Color.parseColor(commonOpportunityTagBackgroundColor);
    }
    public final int getFreeShippingTagTextColor() {
        return Color.parseColor(commonFreeShippingTagTextColor);
    }
    public final int getFreeShippingTagBackgroundColor() {
        return Color.parseColor(commonFreeShippingTagBackgroundColor);
    }
    public final int getCommonDiscountRateColor() {
        return Color.parseColor(commonDiscountRateColor);
    }

    public final int getCommonNewTagAndBackgroundColor() {
        return Color.parseColor(commonNewTagAndBackgroundColor);
    }

    /**
     * A rectangle whose intrinsic width and height both equal indexBannerMargin, filled with the
     * index background colour.
     */
    public final GradientDrawable getIndexItemDecoration() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(indexBannerMarginColor));
        // With the default margin of 0, the drawable reports a 0 by 0 intrinsic size.
        // setIndexBannerMargin stores the int exactly as given.
        gd.setSize(indexBannerMargin, indexBannerMargin);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * Border colour used by getDrawBorderToSpecialDiscountInThCart; the matching background colour
     * below is exposed only as this kind of int getter.
     */
    public final int getSpecialDiscountInTheCartBorderColor() {
        return Color.parseColor(specialDiscountInTheCartBorderColor);
    }
    public final int getSpecialDiscountInTheCartBackgroundColor() {
        return Color.parseColor(specialDiscountInTheCartBackgroundColor);
    }

    /**
     * This and many backgrounds below share one recipe: a new rectangle with 8 px corners filled
     * with one colour. Each call returns a fresh object, so a caller may change it without
     * affecting others.
     */
    public final GradientDrawable getCartBuyButtonBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCartBuyButtonColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final int getCartBuyButtonColor() {
        return Color.parseColor(cartBuyButtonColor);
    }

    public final GradientDrawable getCartCampaignButtonBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCartCampaignColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final int getCartCampaignColor() {
        return Color.parseColor(cartCampaignColor);
    }
    /**
     * Checkbox tint: the campaign colour when checked and the platform's Color.GRAY otherwise,
     * with the state sets ordered as in getBottomBarItemIconTintList.
     */
    public final ColorStateList getCartCampaignCheckboxBackground() {
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},  // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };
        final int[] colors = new int[]{
                ColorsAndBackgrounds.INSTANCE.getCartCampaignColor(),
                Color.GRAY
        };

        return new ColorStateList(states, colors);
    }

    /**
     * The coupon colour has an int getter only; no drawable in this class is built from it.
     */
    public final int getCartUseCouponColor() {
        return Color.parseColor(cartUseCouponColor);
    }

    public final int getCategoryScreenTextColor() {
        return Color.parseColor(categoryScreenTextColor);
    }
    public final int getCategoryScreenBackgroundColor() {
        return Color.parseColor(categoryScreenBackgroundColor);
    }

    /**
     * Category colours are exposed as ints only, each parsed from its own field.
     */
    public final int getCategoryScreenSeparatorColor() {
        return Color.parseColor(categoryScreenSeparatorColor);
    }

    /** @return background for the TabItemAdapter buttons */
    public final GradientDrawable getTabItemAdapterButtonBackground() {
        final GradientDrawable gd = new GradientDrawable();
        // Filled with the detail discount rate colour, so setDetailDiscountRateColor restyles
        // these buttons along with the detail discount backgrounds. The 36 px radius is larger
        // than the 30 px of the tab button drawables below.
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getDetailDiscountRateColor());
        gd.setCornerRadius(36f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return  gd;
    }

    /**
     * The disabled and enabled tab shapes differ only in fill, taken from the index list text and
     * index title colours respectively.
     */
    public final GradientDrawable getTabButtonDisable() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getTabButtonDisableColor());
        gd.setCornerRadius(30f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getTabButtonBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getTabButtonColor());
        gd.setCornerRadius(30f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getCommonDiscountBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonDiscountRateColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * White fill with a 4 px stroke; the new tag colour is used for the border, not the fill.
     */
    public final GradientDrawable getCommonNewTagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(4, ColorsAndBackgrounds.INSTANCE.getCommonNewTagAndBackgroundColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * Sold-out and in-stock backgrounds read separate fields, so they can differ even though both
     * are plain 8 px rounded fills.
     */
    public final GradientDrawable getCommonStockOutBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonSoldOutColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getCommonInStockBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonStockTagColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getCommonS1TagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonS1TagColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getCommonS2TagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonS2TagColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getCommonS3TagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonS3TagColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getCommonS4TagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getCommonS4TagColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getCommonOpportunityTagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getOpportunityTagBackgroundColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getCommonFreeShippingTagBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getFreeShippingTagBackgroundColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * The outline and filled versions of the brand colour both read the live appMainColor through
     * getAppMainColor, so setAppMainColor reaches them.
     */
    public final GradientDrawable getMainColorOutlineBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(4, ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final GradientDrawable getMainColorButtonBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * The passive and active discount shapes are the outline and the fill of the same detail
     * discount rate colour.
     */
    public final GradientDrawable getDetailDiscountPassiveBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(4, ColorsAndBackgrounds.INSTANCE.getDetailDiscountRateColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getDetailDiscountActiveBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getDetailDiscountRateColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * An oval filled with the variant select colour; its proportions follow whatever bounds the
     * view gives it.
     */
    public final GradientDrawable getDetailFeatureArrowBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }
    public final GradientDrawable getDetailAddToCartBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getDetailAddtoCartColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final int getDetailAddtoCartColor() {
        return Color.parseColor(detailAddtoCartColor);
    }

    public final int getDetailDiscountRateColor() {
        return Color.parseColor(detailDiscountRateColor);
    }

    /**
     * The change-display and filter backgrounds read list colours, not filterButtonColor, which
     * has only an int getter.
     */
    public final GradientDrawable getChangeDisplayBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getListChangeDisplayColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }
    public final GradientDrawable getFilterBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(ColorsAndBackgrounds.INSTANCE.getListFilterColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    /**
     * Outline twin of getFilterBackground: a white fill and a 4 px stroke in the list filter
     * colour.
     */
    public final GradientDrawable getFilterOutlineBackground() {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(4, ColorsAndBackgrounds.INSTANCE.getListFilterColor());
        gd.setCornerRadius(8f);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public final int getListChangeDisplayColor() {
        return Color.parseColor(listChangeDisplayColor);
    }
    public final int getListFilterColor() {
        return Color.parseColor(listFilterColor);
    }
    public final int getListAddToCartColor() {
        return Color.parseColor(listAddToCartColor);
    }
    public final int getListAddToCartTextColor() {
        return Color.parseColor(listAddToCartTextColor);
    }

    public final int getFilterButtonColor() {
        return Color.parseColor(filterButtonColor);
    }
    public final int getFilterButtonTextColor() {
        return Color.parseColor(filterButtonTextColor);
    }

    public final int getLeftMenuAccordionBackgroundColor() {
        return Color.parseColor(leftMenuAccordionBackgroundColor);
    }

    public final int getLeftMenuAccardionTextColor(){
        return Color.parseColor(leftMenuAccardionTextColor);
    }
    /**
     * Follows setGoToCartTextColor only, because the field was copied from the brand colour at
     * load time.
     */
    public final int getGoToCartTextColor() {
        return Color.parseColor(goToCartTextColor);
    }
    /**
     * Alphas are returned as stored, without parsing, so they reflect the last value a setter
     * accepted.
     */
    public final float getLeftMenuAccordionAlpha() {
        return leftMenuAccordionAlpha;
    }
    public final float getFilterAlpha() {
        return filterAlpha;
    }


    /**
     * @param drawable drawable whose color is overridden
     * @param strokeColor stroke color to  set to drawable
     * @param paintColor paint color to  set to drawable
     * @param solidColor solid color to  set to drawable
     * */
    public final void overrideColor(@NonNull Drawable drawable, int strokeColor, int paintColor, int solidColor) {
        // Each drawable type gets just one of the three colours: GradientDrawable its stroke,
        // ShapeDrawable its paint and ColorDrawable its colour. Other types are left untouched,
        // and the early returns mean at most one branch runs.
        if(drawable instanceof GradientDrawable){
            ((GradientDrawable) drawable).setStroke(1, strokeColor);
            // Stroke width is set to 1 px along with the colour, since setStroke takes both.
            return;
        }

        // ShapeDrawable draws with its Paint, so changing the paint colour recolours the shape.
        if(drawable instanceof ShapeDrawable){
            ((ShapeDrawable)drawable).getPaint().setColor(paintColor);
            return;
        }

        if(drawable instanceof ColorDrawable){
            ((ColorDrawable)drawable).setColor(solidColor);
        }
    }

    /**
     * Only getAppMainColor and the drawables built on it see the new value; fields that were
     * copied from appMainColor at load time keep theirs.
     */
    public final void setAppMainColor(@NonNull String appMainColor) {
        // Every colour setter uses this guard. Kotlin's isBlank rejects empty or whitespace-only
        // text, then ExtensionKt.isColor must accept the value. A rejected value is dropped
        // without an error, leaving the previous colour.
        if(StringsKt.isBlank(appMainColor) || !ExtensionKt.isColor(appMainColor)) return;
        ColorsAndBackgrounds.appMainColor = appMainColor;
    }

    public final void setBottomBarButtonSelectedColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        bottomBarButtonSelectedColor = color;
    }

    public final void setBottomBarButtonUnselectedColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        bottomBarButtonUnselectedColor = color;
    }

    public final void setSocialMediaBackgroundColor(@NonNull String socialMediaBackgroundColor) {
        if(StringsKt.isBlank(socialMediaBackgroundColor) || !ExtensionKt.isColor(socialMediaBackgroundColor)) return;
        // The fields are static, so writing through this here and through the class name elsewhere
        // updates the same shared value seen through INSTANCE.
        this.socialMediaBackgroundColor = socialMediaBackgroundColor;
    }

    public final void setBottomBarBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        bottomBarBackgroundColor = color;
    }

    public final void setAccountBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        accountBackgroundColor = color;
    }

    public final void setAccountTextFrameColor(@NonNull String accountTextFrameColor) {
        if(StringsKt.isBlank(accountTextFrameColor) || !ExtensionKt.isColor(accountTextFrameColor)) return;
        this.accountTextFrameColor = accountTextFrameColor;
    }
    public final void setAccountFrameColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        accountFrameColor = color;
    }
    /**
     * Parses a numeric alpha from text; the result is kept only when it reaches 0.5.
     */
    public final void setAccountMenuAlpha(@NonNull String accountMenuAlpha) {
        // alpha starts at 0.9f for empty and non-empty text alike.
        float alpha = (accountMenuAlpha.length() == 0) ? 0.9f : 0.9f;
        try {
            // Float.parseFloat throws NumberFormatException for empty or non-numeric text, and the
            // catch swallows it, leaving alpha at 0.9f. "abc" therefore ends up storing 0.9f over
            // any earlier value.
            alpha = Float.parseFloat(accountMenuAlpha);
        }catch (Exception e){
        }

        // Lower bound only: "0.3" is ignored and "0.75" is stored. "NaN" parses but fails the
        // comparison, so it is ignored too, while values above 1 pass unchanged.
        if(alpha >= 0.5) {
            this.accountMenuAlpha = alpha;
        }
    }
    public final void setAccountMenuBackColor(@NonNull String accountMenuBackColor) {
        if(StringsKt.isBlank(accountMenuBackColor) || !ExtensionKt.isColor(accountMenuBackColor)) return;
        this.accountMenuBackColor = accountMenuBackColor;
    }
    public final void setAccountMenuBackgroundColor(@NonNull String accountMenuBackgroundColor) {
        if(StringsKt.isBlank(accountMenuBackgroundColor) || !ExtensionKt.isColor(accountMenuBackgroundColor)) return;
        this.accountMenuBackgroundColor = accountMenuBackgroundColor;
    }

    public final void setAccountMenuTextColor(@NonNull String accountMenuTextColor) {
        if(StringsKt.isBlank(accountMenuTextColor) || !ExtensionKt.isColor(accountMenuTextColor)) return;
        this.accountMenuTextColor = accountMenuTextColor;
    }
    public final void setTextFieldBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.accountTextFieldBackgroundColor = color;
    }

    public final void setTextFieldTextColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.accountTextFieldTextColor = color;
    }

    public final void setLoginButtonBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.accountButtonBackgroundColor = color;
    }

    public final void setFacebookLoginButtonBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.accountFacebookButtonBackgroundColor = color;
    }

    public final void setGoogleLoginButtonBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.accountGoogleButtonBackgroundColor = color;
    }


    public final void setActionBarButtonColor(@NonNull String actionBarButtonColor) {
        if(StringsKt.isBlank(actionBarButtonColor) || !ExtensionKt.isColor(actionBarButtonColor)) return;
        ColorsAndBackgrounds.actionBarButtonColor = actionBarButtonColor;
    }

    /**
     * actionBarColor starts from a resource and actionBarButtonColor from the brand colour; both
     * are replaced only through these setters.
     */
    public final void setActionBarColor(@NonNull String actionBarColor) {
        if(StringsKt.isBlank(actionBarColor) || !ExtensionKt.isColor(actionBarColor)) return;
        ColorsAndBackgrounds.actionBarColor = actionBarColor;
    }

    public final void setIndexBalloonTextColor(@NonNull String indexBalloonTextColor) {
        if(StringsKt.isBlank(indexBalloonTextColor) || !ExtensionKt.isColor(indexBalloonTextColor)) return;
        ColorsAndBackgrounds.indexBalloonTextColor = indexBalloonTextColor;
    }

    public final void setIndexTitleColor(@NonNull String indexTitleColor) {
        if(StringsKt.isBlank(indexTitleColor) || !ExtensionKt.isColor(indexTitleColor)) return;
        ColorsAndBackgrounds.indexTitleColor = indexTitleColor;
    }

    public final void setIndexListTextColor(@NonNull String indexListTextColor) {
        if(StringsKt.isBlank(indexListTextColor) || !ExtensionKt.isColor(indexListTextColor)) return;
        ColorsAndBackgrounds.indexListTextColor = indexListTextColor;
    }

    public final void setIndexListBackgroundColor(@NonNull String indexListBackgroundColor) {
        if(StringsKt.isBlank(indexListBackgroundColor) || !ExtensionKt.isColor(indexListBackgroundColor)) return;
        ColorsAndBackgrounds.indexListBackgroundColor = indexListBackgroundColor;
    }

    /**
     * Stored as given, with no blank or range check unlike the colour setters;
     * getIndexItemDecoration uses it as both width and height.
     */
    public final void setIndexBannerMargin(int indexBannerMargin) {
        ColorsAndBackgrounds.indexBannerMargin = indexBannerMargin;
    }

    /**
     * Writes indexBannerMarginColor, which both getIndexBackgroundColor and getIndexItemDecoration
     * read.
     */
    public final void setIndexBackgroundColor(@NonNull String indexBannerMarginColor) {
        if(StringsKt.isBlank(indexBannerMarginColor) || !ExtensionKt.isColor(indexBannerMarginColor)) return;
        this.indexBannerMarginColor = indexBannerMarginColor;
    }

    public final void setCommentStarColor(@NonNull String commentStarColor) {
        if(StringsKt.isBlank(commentStarColor) || !ExtensionKt.isColor(commentStarColor)) return;
        ColorsAndBackgrounds.commentStarColor = commentStarColor;
    }
    public final void setCommentTitleColor(@NonNull String commentTitleColor) {
        if(StringsKt.isBlank(commentTitleColor) || !ExtensionKt.isColor(commentTitleColor)) return;
        ColorsAndBackgrounds.commentTitleColor = commentTitleColor;
    }
    public final void setDetailVariantTextColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.detailVariantTextColor = color;
    }
    public final void setDetailVariantBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        detailVariantBackgroundColor = color;
    }
    public final void setSpecialDiscountInTheCartBorderColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.specialDiscountInTheCartBorderColor = color;
    }

    public final void setSpecialDiscountInTheCartBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        this.specialDiscountInTheCartBackgroundColor = color;
    }

    public final void setCommonNewTagAndBackgroundColor(@NonNull String commonNewTagAndBackgroundColor) {
        if(StringsKt.isBlank(commonNewTagAndBackgroundColor) || !ExtensionKt.isColor(commonNewTagAndBackgroundColor)) return;
        ColorsAndBackgrounds.commonNewTagAndBackgroundColor = commonNewTagAndBackgroundColor;
    }
    public final void setCommonDiscountRateColor(@NonNull String commonDiscountRateColor) {
        if(StringsKt.isBlank(commonDiscountRateColor) || !ExtensionKt.isColor(commonDiscountRateColor)) return;
        ColorsAndBackgrounds.commonDiscountRateColor = commonDiscountRateColor;
    }

    public final void setCommonOpportunityTagBackgroundColor(@NonNull String opportunityTagBackgroundColor) {
        if(StringsKt.isBlank(opportunityTagBackgroundColor) || !ExtensionKt.isColor(opportunityTagBackgroundColor)) return;
        ColorsAndBackgrounds.commonOpportunityTagBackgroundColor = opportunityTagBackgroundColor;
    }
    public final void setCommonOpportunityTagTextColor(@NonNull String opportunityTagTextColor) {
        if(StringsKt.isBlank(opportunityTagTextColor) || !ExtensionKt.isColor(opportunityTagTextColor)) return;
        ColorsAndBackgrounds.commonOpportunityTagTextColor = opportunityTagTextColor;
    }

    public final void setCommonFreeShippingTagBackgroundColor(@NonNull String freeShippingTagBackgroundColor) {
        if(StringsKt.isBlank(freeShippingTagBackgroundColor) || !ExtensionKt.isColor(freeShippingTagBackgroundColor)) return;
        ColorsAndBackgrounds.commonFreeShippingTagBackgroundColor = freeShippingTagBackgroundColor;
    }
    public final void setCommonFreeShippingTagTextColor(@NonNull String freeShippingTagTextColor) {
        if(StringsKt.isBlank(freeShippingTagTextColor) || !ExtensionKt.isColor(freeShippingTagTextColor)) return;
        ColorsAndBackgrounds.commonFreeShippingTagTextColor = freeShippingTagTextColor;
    }

    public final void setCommonS1TagColor(@NonNull String commonS1Color) {
        if(StringsKt.isBlank(commonS1Color) || !ExtensionKt.isColor(commonS1Color)) return;
        ColorsAndBackgrounds.commonS1Color = commonS1Color;
    }
    public final void setCommonS2TagColor(@NonNull String commonS2Color) {
        if(StringsKt.isBlank(commonS2Color) || !ExtensionKt.isColor(commonS2Color)) return;
        ColorsAndBackgrounds.commonS2Color = commonS2Color;
    }
    public final void setCommonS3TagColor(@NonNull String commonS3Color) {
        if(StringsKt.isBlank(commonS3Color) || !ExtensionKt.isColor(commonS3Color)) return;
        ColorsAndBackgrounds.commonS3Color = commonS3Color;
    }
    public final void setCommonS4TagColor(@NonNull String commonS4Color) {
        if(StringsKt.isBlank(commonS4Color) || !ExtensionKt.isColor(commonS4Color)) return;
        ColorsAndBackgrounds.commonS4Color = commonS4Color;
    }
    public final void setCommonStockTagColor(@NonNull String commonStockTagColor) {
        if(StringsKt.isBlank(commonStockTagColor) || !ExtensionKt.isColor(commonStockTagColor)) return;
        ColorsAndBackgrounds.commonStockTagColor = commonStockTagColor;
    }

    public final void setCommonSoldOutColor(@NonNull String commonSoldOutColor) {
        if(StringsKt.isBlank(commonSoldOutColor) || !ExtensionKt.isColor(commonSoldOutColor)) return;
        ColorsAndBackgrounds.commonSoldOutColor = commonSoldOutColor;
    }

    public final void setListAddToCartTextColor(@NonNull String listAddToCartTextColor) {
        if(StringsKt.isBlank(listAddToCartTextColor) || !ExtensionKt.isColor(listAddToCartTextColor)) return;
        ColorsAndBackgrounds.listAddToCartTextColor = listAddToCartTextColor;
    }


    public final void setFilterButtonColor(@NonNull String filterButtonColor) {
        if(StringsKt.isBlank(filterButtonColor) || !ExtensionKt.isColor(filterButtonColor)) return;
        ColorsAndBackgrounds.filterButtonColor = filterButtonColor;
    }

    public final void setFilterButtonTextColor(@NonNull String filterButtonTextColor) {
        if(StringsKt.isBlank(filterButtonTextColor) || !ExtensionKt.isColor(filterButtonTextColor)) return;
        ColorsAndBackgrounds.filterButtonTextColor = filterButtonTextColor;
    }

    public final void setLeftMenuAccordionBackgroundColor(@NonNull String leftMenuAccordionBackgroundColor) {
        if(StringsKt.isBlank(leftMenuAccordionBackgroundColor) || !ExtensionKt.isColor(leftMenuAccordionBackgroundColor)) return;
        ColorsAndBackgrounds.leftMenuAccordionBackgroundColor = leftMenuAccordionBackgroundColor;

    }

    public final void setLeftMenuAccardionTextColor(@NonNull String leftMenuAccardionTextColor){
        if(StringsKt.isBlank(leftMenuAccardionTextColor) || !ExtensionKt.isColor(leftMenuAccardionTextColor)) return;
        ColorsAndBackgrounds.leftMenuAccardionTextColor = leftMenuAccardionTextColor;
    }
    public final void setGoToCartTextColor(@NonNull String cartTextColor){
        if(StringsKt.isBlank(cartTextColor) || !ExtensionKt.isColor(cartTextColor)) return;
        ColorsAndBackgrounds.goToCartTextColor = cartTextColor;
    }
    /**
     * Same parse-then-check pattern as setAccountMenuAlpha, but the value must reach 0.7; for
     * example, "0.8" is stored and "0.5" is ignored.
     */
    public final void setLeftMenuAccordionAlpha(@NonNull String leftMenuAccordionAlpha) {
        float alpha = (leftMenuAccordionAlpha.length() == 0) ? 0.7f : 0.7f;
        try {
            // A NumberFormatException is swallowed, leaving alpha at its initial value, which then
            // goes through the same comparison.
            alpha = Float.parseFloat(leftMenuAccordionAlpha);
        }catch (Exception e){
        }
        if(alpha >= 0.7) {
            this.leftMenuAccordionAlpha = alpha;
        }
    }

    /**
     * Same pattern for the filter opacity with the 0.7 bound: "0.95" replaces the 0.9 default,
     * while "0.6" is ignored.
     */
    public final void setFilterAlpha(@NonNull String filterAlpha) {
        float alpha = (filterAlpha.length() == 0) ? 0.7f : 0.7f;
        try {
            alpha = Float.parseFloat(filterAlpha);
        }catch (Exception e){
        }

        if(alpha >= 0.7) {
            this.filterAlpha = alpha;
        }
    }

    public final void setListChangeDisplayColor(@NonNull String listChangeDisplayColor) {
        if(StringsKt.isBlank(listChangeDisplayColor) || !ExtensionKt.isColor(listChangeDisplayColor)) return;
        ColorsAndBackgrounds.listChangeDisplayColor = listChangeDisplayColor;
    }

    public final void setListFilterColor(@NonNull String listFilterColor) {
        if(StringsKt.isBlank(listFilterColor) || !ExtensionKt.isColor(listFilterColor)) return;
        ColorsAndBackgrounds.listFilterColor = listFilterColor;
    }

    public final void setListAddToCartColor(@NonNull String listAddToCartColor) {
        if(StringsKt.isBlank(listAddToCartColor) || !ExtensionKt.isColor(listAddToCartColor)) return;
        ColorsAndBackgrounds.listAddToCartColor = listAddToCartColor;
    }


    /**
     * Recolours the four detail drawables built on getDetailVariantSelectColor the next time they
     * are requested; drawables already handed out keep their old colour.
     */
    public final void setDetailVariantSelectColor(@NonNull String detailVariantSelectColor) {
        if(StringsKt.isBlank(detailVariantSelectColor) || !ExtensionKt.isColor(detailVariantSelectColor)) return;
        ColorsAndBackgrounds.detailVariantSelectColor = detailVariantSelectColor;
    }

    /**
     * Also restyles getTabItemAdapterButtonBackground, which reads the same field.
     */
    public final void setDetailDiscountRateColor(@NonNull String detailDiscountRateColor) {
        if(StringsKt.isBlank(detailDiscountRateColor) || !ExtensionKt.isColor(detailDiscountRateColor)) return;
        ColorsAndBackgrounds.detailDiscountRateColor = detailDiscountRateColor;
    }

    public final void setDetailAddtoCartColor(@NonNull String detailAddtoCartColor) {
        if(StringsKt.isBlank(detailAddtoCartColor) || !ExtensionKt.isColor(detailAddtoCartColor)) return;
        ColorsAndBackgrounds.detailAddtoCartColor = detailAddtoCartColor;
    }

    public final void setCategoryScreenBackgroundColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        categoryScreenBackgroundColor = color;
    }

    public final void setCategoryScreenTextColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        categoryScreenTextColor = color;
    }

    public final void setCategoryScreenSeparatorColor(@NonNull String color) {
        if(StringsKt.isBlank(color) || !ExtensionKt.isColor(color)) return;
        categoryScreenSeparatorColor = color;
    }

    /**
     * Affects both the campaign button background and the checked tint of the campaign checkbox,
     * each built fresh on every call.
     */
    public final void setCartCampaignColor(@NonNull String cartCampaignColor) {
        if(StringsKt.isBlank(cartCampaignColor) || !ExtensionKt.isColor(cartCampaignColor)) return;
        ColorsAndBackgrounds.cartCampaignColor = cartCampaignColor;
    }

    public final void setCartUseCouponColor(@NonNull String cartUseCouponColor) {
        if(StringsKt.isBlank(cartUseCouponColor) || !ExtensionKt.isColor(cartUseCouponColor)) return;
        ColorsAndBackgrounds.cartUseCouponColor = cartUseCouponColor;
    }

    /**
     * Drives getCartBuyButtonBackground; like the other copies of the brand colour, it has to be
     * set on its own.
     */
    public final void setCartBuyButtonColor(@NonNull String cartBuyButtonColor) {
        if(StringsKt.isBlank(cartBuyButtonColor) || !ExtensionKt.isColor(cartBuyButtonColor)) return;
        ColorsAndBackgrounds.cartBuyButtonColor = cartBuyButtonColor;
    }

}
