/*
 * Holds static helpers that push values into Android views: numbers and prices into text fields,
 * remote or bundled images, fonts, sizes, backgrounds and colors, and order-status button states.
 * Each helper is @JvmStatic on one object, so it can be called as a plain static method, and each
 * one reads only its arguments and shared configuration. That configuration is the tag settings
 * cached in ShopperSettingsCache, the colors and drawables in ColorsAndBackgrounds, and AppConfig.
 * The tag helpers pick between a remote icon loaded with Glide and a styled text label. setS1Tag
 * and setS2Tag store icon heights on this object, and setS3Tag and setS4Tag read those heights
 * back, so the earlier calls must run first for the margins to be right.
 */
package com.velvania.shopper.util

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache.favoriteTag
import com.velvania.shopper.ShopperSettingsCache.freeShippingTag
import com.velvania.shopper.ShopperSettingsCache.myAccountHeartType
import com.velvania.shopper.ShopperSettingsCache.newTag
import com.velvania.shopper.ShopperSettingsCache.opportunityTag
import com.velvania.shopper.ShopperSettingsCache.priceAlarmTag
import com.velvania.shopper.ShopperSettingsCache.s1Tag
import com.velvania.shopper.ShopperSettingsCache.s2Tag
import com.velvania.shopper.ShopperSettingsCache.s3Tag
import com.velvania.shopper.ShopperSettingsCache.s4Tag
import com.velvania.shopper.ShopperSettingsCache.shareTag
import com.velvania.shopper.ShopperSettingsCache.stockAlarmTag
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.storeexpress.R

import org.jetbrains.anko.dip

import java.util.Calendar
import java.util.Locale

/**
 * Singleton object, so s1IconHeight and s2IconHeight are shared by every view bound in the
 * process. A value written for one list item stays until a later setS1Tag or setS2Tag call
 * overwrites it.
 */
object DataBindingAdatpers {

    private val TAG = "DataBindingAdatpers"
    /**
     * Icon size in pixels written by setS1Tag and read by setS3Tag as its bottom margin base. It
     * stays 0 until setS1Tag has taken its icon branch with positionDetail not "hide".
     */
    private var s1IconHeight = 0
    /**
     * Icon size in pixels written by setS2Tag and read by setS4Tag. It is left unchanged when both
     * positionDetail and positionList are "hide".
     */
    private var s2IconHeight = 0

    @JvmStatic
    fun setDouble(view: EditText, number: Double) {
        // Defaults to rewriting the field, which covers an empty field.
        var formatChanged = true
        if (view.text.isNotEmpty()) {
            // Compares the field's current value with the incoming number after turning a decimal
            // comma into a dot. For example, text "12,5" with number 12.5 gives false, so the
            // typed text and its formatting are left as they are. Text that does not parse also
            // yields false, so it is never overwritten.
            formatChanged = try {
                view.text.toString().replace(",", ".").toDouble() != number
            } catch (exception: NumberFormatException) {
                Logger.d(TAG, exception.message)
                false
            }
        }

        // A zero number never writes text, so an empty field stays empty instead of showing a
        // formatted zero.
        if (formatChanged && (number != 0.0)) {
            view.setText(Toolkt.decimalFormat.format(number))
        }
    }

    @JvmStatic
    fun setText(view: EditText, number: Int) {
        // Zero is shown as an empty field rather than "0".
        if (number != 0) {
            view.setText(number.toString())
        } else {
            view.setText("")
        }
    }

    @JvmStatic
    fun setText(view: TextView, number: Int) {
        view.text = number.toString()
    }

    @JvmStatic
    fun setTextSizeDip(textView: TextView, size: Float) {
        // The float setter of TextView reads the value in scaled pixels.
        textView.textSize = size
    }

    @JvmStatic
    fun setWidthHeight(view: View, dimension: Float) {
        // Makes the view square. dip converts the dp value to pixels for this context, and the
        // view must already have layout params or this throws.
        view.layoutParams.height = view.context.dip(dimension)
        view.layoutParams.width = view.context.dip(dimension)
    }

    @JvmStatic
    fun setImageResource(view: ImageView, resource: Int) {
        view.setImageResource(resource)
    }

    @JvmStatic
    fun setIconTintColor(icon: ImageView, color: Int) {
        icon.setColorFilter(color)
    }

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, url: String) {
        imageView.loadCircleUrl(url)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String) {
        imageView.loadUrl(url)
    }

    @JvmStatic
    fun setImageUri(view: ImageView, imageUri: String?) {
        // A null string clears the image instead of parsing an empty Uri.
        if (imageUri == null){
            view.setImageURI(null)
        } else {
            view.setImageURI(Uri.parse(imageUri))
        }
    }

    @JvmStatic
    fun setImageUri(view: ImageView, imageUri: Uri) {
        view.setImageURI(imageUri)
    }

    @JvmStatic
    fun setInitVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    @JvmStatic
    fun setTypeFace(view: TextView, type: String) {
        // Unknown names fall through to the title font, the same font as "medium".
        when (type) {
            "regular" -> view.typeface = FontManager.getSecondaryFont()
            "medium" -> view.typeface = FontManager.getTitleFont()
            "bold" -> view.typeface = FontManager.getPrimaryFont()
            "semi_bold" -> view.typeface = FontManager.getTertiaryFont()
            else -> {
                view.typeface = FontManager.getTitleFont()
            }
        }
    }

    @JvmStatic
    fun setProductWidth(view: RecyclerView, viewCount: Int) {
        // Each item gets an equal share of the screen width, and -2 is WRAP_CONTENT for the
        // height. For example, a width of 1080 with viewCount 2 gives 540 px. A viewCount of 0
        // throws ArithmeticException.
        view.layoutParams = RecyclerView.LayoutParams(Toolkt.getScreenWidth() / viewCount, -2)
    }

    @JvmStatic
    fun setAddress(
        view: TextView,
        address: String = ""
    ) {
        view.text = address
    }

    @JvmStatic
    fun setCityAndTown(
        view: TextView,
        town: String = "",
        city: String = ""
    ) {
        // Town comes first. With both defaults the view shows " / ".
        view.text = "$town / $city"
    }

    @JvmStatic
    fun setAnimation(view: ImageView, type: String) {
        // Both branches play the same GIF resource, and only "loading" (matched
        // case-insensitively) adds fitCenter scaling.
        when (type.lowercase(Locale.ROOT)) {
            "loading" -> {
                Glide.with(view.context).asGif()
                    .fitCenter().load(R.drawable.loading_progress).into(view)
            }
            else -> {
                Glide.with(view.context).asGif()
                    .load(R.drawable.loading_progress).into(view)
            }
        }
    }

    @JvmStatic
    fun relativeTime(
        view: TextView,
        epoch: Long
    ) {
        // epoch is in seconds and is scaled to milliseconds. MINUTE_IN_MILLIS makes the smallest
        // unit shown one minute, so anything under a minute reads as zero minutes ago.
        view.text = DateUtils.getRelativeTimeSpanString(epoch * 1000L, Calendar.getInstance().timeInMillis,
            DateUtils.MINUTE_IN_MILLIS)
    }

    @JvmStatic
    fun setBinaryPrice(view: TextView, price: Double = 0.0, currency: String = "") {
        // Builds a pattern such as "%,.2f" from AppConfig.decimalPlaces, with grouping separators
        // in the default locale. For example, 1234.5 with 2 places and currency "TL" shows
        // "1,234.50 TL" in an English locale.
        val number = String.format(Locale.getDefault(), "%,." + AppConfig.decimalPlaces + "f", price)
        view.text = "$number $currency"
    }

    @JvmStatic
    fun setBinaryPriceWithZero(view: TextView, price: Double) {
        view.text = decimalFormatWithZero(price) + " TL"
    }

    /**
     * Shows the opportunity tag either as a remote image in imageView or as a styled label in
     * textView. The locale icon is tried first, then the default icon, and the text is used only
     * when both icons are blank. Visibility is switched so that exactly one of the two views
     * shows.
     */
    @JvmStatic
    fun setOpportunityTag(textView: TextView, imageView: ImageView, displayType: Int) {
        var iconSize = 0
        var icon = opportunityTag?.translation?.getLocaleValueWithDefault()?.icon
        // Reached whenever the locale icon is blank. textView is shown here ahead of time, and the
        // icon branch below hides it again if a default icon is found.
        if (icon.isNullOrBlank()) {
            icon = opportunityTag?.translation?.default?.icon
            textView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }
        if (icon.isNullOrBlank()) {
            // Text follows the same fallback order, locale value then default, and ends as "" when
            // the tag or both texts are missing.
            var text = opportunityTag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = opportunityTag?.translation?.default?.text ?: ""
            }

            textView.text = text
            textView.setTextColor(ColorsAndBackgrounds.opportunityTagTextColor)
            textView.background = ColorsAndBackgrounds.commonOpportunityTagBackground
            textView.setPadding(8, 8, 8, 8)
        } else {
            // displayType selects which configured size to use, converted from dp. 0 and 1 both
            // use sizeSingleDisplay, 3 and any other value use sizeTripleDisplay, and a missing
            // tag gives 0 px.
            when (displayType) {
                2 -> {
                    iconSize = imageView.context.dip(
                        opportunityTag?.sizeBinaryDisplay
                            ?: 0
                    )
                }
                0 -> {
                    iconSize = imageView.context.dip(
                        opportunityTag?.sizeSingleDisplay
                            ?: 0
                    )
                }
                1 -> {
                    iconSize = imageView.context.dip(
                        opportunityTag?.sizeSingleDisplay
                            ?: 0
                    )
                }
                3 -> {
                    iconSize = imageView.context.dip(
                        opportunityTag?.sizeTripleDisplay
                            ?: 0
                    )
                }
                else -> {
                    iconSize = imageView.context.dip(
                        opportunityTag?.sizeTripleDisplay
                            ?: 0
                    )
                }
            }

            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = 20
                height = iconSize
                imageView.layoutParams = this
            }

            // GIF URLs are loaded as animated GifDrawables, and other URLs as static drawables.
            // Both are written into imageView from the target callback.
            if (icon.endsWith(".gif")) {
                Glide.with(imageView.context).asGif().load(icon).fitCenter().into(object : ImageViewTarget<GifDrawable>(imageView) {
                    override fun setResource(resource: GifDrawable?) {
                        imageView.setImageDrawable(resource)
                    }
                })
            } else {
                Glide.with(imageView.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                    .into(object :
                        SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            imageView.setImageDrawable(resource)
                        }
                    })
            }
            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Renders the S1 tag on a single TextView. An icon becomes the view's background at a square
     * size, otherwise the text is shown on the common S1 background. The icon size is also stored
     * in s1IconHeight for setS3Tag.
     */
    @JvmStatic
    fun setS1Tag(view: TextView, displayType: Int) {
        var iconSize = 0
        var icon = s1Tag?.translation?.getLocaleValueWithDefault()?.icon
        if (icon.isNullOrBlank()) {
            icon = s1Tag?.translation?.default?.icon
        }

        if (icon.isNullOrBlank()) {
            var text = s1Tag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = s1Tag?.translation?.default?.text ?: ""
            }
            view.text = text
            view.setTextColor(Color.WHITE)
            view.background = ColorsAndBackgrounds.commonS1TagBackground
            view.setPadding(8, 8, 8, 8)
        } else {
            // Unlike the opportunity tag, 0 uses sizeDetailDisplay here. 3 and unknown types use
            // sizeTripleDisplay.
            when (displayType) {
                2 -> {
                    iconSize =
                        view.context.dip(s1Tag?.sizeBinaryDisplay ?: 0)
                }
                0 -> {
                    iconSize =
                        view.context.dip(s1Tag?.sizeDetailDisplay ?: 0)
                }
                1 -> {
                    iconSize =
                        view.context.dip(s1Tag?.sizeSingleDisplay ?: 0)
                }
                3 -> {
                    iconSize =
                        view.context.dip(s1Tag?.sizeTripleDisplay ?: 0)
                }
                else -> {
                    iconSize =
                        view.context.dip(s1Tag?.sizeTripleDisplay ?: 0)
                }
            }
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = 0
                width = iconSize
                height = iconSize

                // s1IconHeight is updated only when positionDetail is not "hide", so a hidden S1
                // tag leaves the previous value in place.
                if (s1Tag?.positionDetail == "hide") {
                    if (s1Tag?.positionDetail != "hide") {
                        s1IconHeight = iconSize
                    }
                } else {
                    s1IconHeight = iconSize
                }

                // The topMargin cleared above is overwritten here, so the final top margin is
                // always the value from getDimension(50f).
                topMargin = view.context.getDimension(50f)
                view.layoutParams = this
            }

            // The loaded image replaces the view's background, not a foreground image, so any text
            // on the view draws over it.
            Glide.with(view.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                .into(object :
                    SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view.background = resource
                    }
                })
        }
    }

    /**
     * Same flow as setS1Tag for the S2 tag, but the size is stored in s2IconHeight for setS4Tag.
     */
    @JvmStatic
    fun setS2Tag(view: TextView, displayType: Int) {
        var iconSize = 0
        var icon = s2Tag?.translation?.getLocaleValueWithDefault()?.icon
        if (icon.isNullOrBlank()) {
            icon = s2Tag?.translation?.default?.icon
        }

        if (icon.isNullOrBlank()) {
            var text = s2Tag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = s2Tag?.translation?.default?.text ?: ""
            }
            view.text = text
            view.setTextColor(Color.WHITE)
            view.background = ColorsAndBackgrounds.commonS2TagBackground
            view.setPadding(8, 8, 8, 8)
        } else {
            when (displayType) {
                2 -> {
                    iconSize =
                        view.context.dip(s2Tag?.sizeBinaryDisplay ?: 0)
                }
                0 -> {
                    iconSize =
                        view.context.dip(s2Tag?.sizeDetailDisplay ?: 0)
                }
                1 -> {
                    iconSize =
                        view.context.dip(s2Tag?.sizeSingleDisplay ?: 0)
                }
                3 -> {
                    iconSize =
                        view.context.dip(s2Tag?.sizeTripleDisplay ?: 0)
                }
                else -> {
                    iconSize =
                        view.context.dip(s2Tag?.sizeTripleDisplay ?: 0)
                }
            }
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = 0
                width = iconSize
                height = iconSize

                // s2IconHeight is skipped only when both positionDetail and positionList are
                // "hide". Every other combination stores the new size.
                if (s2Tag?.positionDetail == "hide") {
                    if (s2Tag?.positionList != "hide") {
                        s2IconHeight = iconSize
                    }
                } else {
                    s2IconHeight = iconSize
                }

                topMargin = view.context.getDimension(50f)
                view.layoutParams = this
            }

            Glide.with(view.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                .into(object :
                    SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view.background = resource
                    }
                })
        }
    }

    @JvmStatic
    fun setS3Tag(view: TextView, displayType: Int) {
        // Renders the S3 tag and pushes it up by a bottom margin that depends on how the S1 tag is
        // shown.
        var iconSize = 0
        var icon = s3Tag?.translation?.getLocaleValueWithDefault()?.icon
        val oppoTag = s1Tag
        var oppoTagMB = 0

        // The bottom margin leaves room for the S1 tag drawn below this one
        var oppoTagText = oppoTag?.translation?.getLocaleValueWithDefault()?.icon
        // The margin base is s1IconHeight when S1 has a locale icon, 100 when S1 has only locale
        // text, and 8 otherwise. Default translations of S1 are not consulted. For example, with
        // s1IconHeight 60 the bottom margin becomes 68.
        oppoTagMB = if (!oppoTagText.isNullOrBlank()) {
            s1IconHeight
        } else {
            oppoTagText = oppoTag?.translation?.getLocaleValueWithDefault()?.text
            if (!oppoTagText.isNullOrBlank()) {
                100
            } else {
                8
            }
        }

        // Both branches below modify and reassign this same params object, which must be
        // ConstraintLayout params.
        var layout = (view.layoutParams as ConstraintLayout.LayoutParams)
        if (icon.isNullOrBlank()) {
            icon = s3Tag?.translation?.default?.icon
        }

        if (icon.isNullOrBlank()) {
            var text = s3Tag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = s3Tag?.translation?.default?.text ?: ""
            }

            // The text label gets the same bottom offset as the icon branch, so S3 stays clear of
            // S1 either way.
            layout.bottomMargin = oppoTagMB + 8
            view.layoutParams = layout

            view.text = text
            view.setTextColor(Color.WHITE)
            view.background = ColorsAndBackgrounds.commonS3TagBackground
            view.setPadding(8, 8, 8, 8)
        } else {
            when (displayType) {
                2 -> {
                    iconSize =
                        view.context.dip(s3Tag?.sizeBinaryDisplay ?: 0)
                }
                0 -> {
                    iconSize =
                        view.context.dip(s3Tag?.sizeDetailDisplay ?: 0)
                }
                1 -> {
                    iconSize =
                        view.context.dip(s3Tag?.sizeSingleDisplay ?: 0)
                }
                3 -> {
                    iconSize =
                        view.context.dip(s3Tag?.sizeTripleDisplay ?: 0)
                }
                else -> {
                    iconSize =
                        view.context.dip(s3Tag?.sizeTripleDisplay ?: 0)
                }
            }

            layout.apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = oppoTagMB + 8
                width = iconSize
                height = iconSize


                topMargin = view.context.getDimension(50f)

                view.layoutParams = this
            }

            Glide.with(view.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                .into(object :
                    SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view.background = resource
                    }
                })
        }
    }

    /**
     * Renders the S4 tag. It follows setS3Tag's layout rules, but the margin base comes from
     * s2IconHeight.
     */
    @JvmStatic
    fun setS4Tag(view: TextView, displayType: Int) {
        var iconSize = 0
        var icon = s4Tag?.translation?.getLocaleValueWithDefault()?.icon
        val oppoTag = s1Tag
        var oppoTagMB = 0

        var oppoTagText = oppoTag?.translation?.getLocaleValueWithDefault()?.icon
        // The choice between the stored height, 100 and 8 is made from s1Tag's locale icon and
        // text. The height used when an icon exists is s2IconHeight, so setS2Tag must have run for
        // it to be non-zero.
        oppoTagMB = if (!oppoTagText.isNullOrBlank()) {
            s2IconHeight
        } else {
            oppoTagText = oppoTag?.translation?.getLocaleValueWithDefault()?.text
            if (!oppoTagText.isNullOrBlank()) {
                100
            } else {
                8
            }
        }

        var layout = (view.layoutParams as ConstraintLayout.LayoutParams)
        if (icon.isNullOrBlank()) {
            icon = s4Tag?.translation?.default?.icon
        }

        if (icon.isNullOrBlank()) {
            var text = s4Tag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = s4Tag?.translation?.default?.text ?: ""
            }

            layout.bottomMargin = oppoTagMB + 8
            view.layoutParams = layout

            view.text = text
            view.setTextColor(Color.WHITE)
            view.background = ColorsAndBackgrounds.commonS4TagBackground
            view.setPadding(8, 8, 8, 8)
        } else {
            when (displayType) {
                2 -> {
                    iconSize =
                        view.context.dip(s4Tag?.sizeBinaryDisplay ?: 0)
                }
                0 -> {
                    iconSize =
                        view.context.dip(s4Tag?.sizeDetailDisplay ?: 0)
                }
                1 -> {
                    iconSize =
                        view.context.dip(s4Tag?.sizeSingleDisplay ?: 0)
                }
                3 -> {
                    iconSize =
                        view.context.dip(s4Tag?.sizeTripleDisplay ?: 0)
                }
                else -> {
                    iconSize =
                        view.context.dip(s4Tag?.sizeTripleDisplay ?: 0)
                }
            }

            layout.apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = oppoTagMB + 8
                width = iconSize
                height = iconSize

                topMargin = view.context.getDimension(50f)

                view.layoutParams = this
            }

            Glide.with(view.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                .into(object :
                    SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view.background = resource
                    }
                })
        }
    }

    /**
     * Same two-view icon-or-text logic as setOpportunityTag, applied to the free shipping tag. The
     * text label gets larger padding of 16 px.
     */
    @JvmStatic
    fun setFreeShippingTag(textView: TextView, imageView: ImageView, displayType: Int) {
        var iconSize = 0
        var icon = freeShippingTag?.translation?.getLocaleValueWithDefault()?.icon
        if (icon.isNullOrBlank()) {
            icon = freeShippingTag?.translation?.default?.icon
            textView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }

        if (icon.isNullOrBlank()) {
            var text = freeShippingTag?.translation?.getLocaleValueWithDefault()?.text

            if (text.isNullOrBlank()) {
                text = freeShippingTag?.translation?.default?.text ?: ""
            }
            textView.text = text
            textView.setTextColor(ColorsAndBackgrounds.freeShippingTagTextColor)
            textView.background = ColorsAndBackgrounds.commonFreeShippingTagBackground
            textView.setPadding(16, 16, 16, 16)

        } else {
            // 0 and 1 both map to sizeSingleDisplay, 3 and unknown types to sizeTripleDisplay.
            when (displayType) {
                2 -> {
                    iconSize = imageView.context.dip(
                        freeShippingTag?.sizeBinaryDisplay ?: 0
                    )
                }
                0 -> {
                    iconSize = imageView.context.dip(
                        freeShippingTag?.sizeSingleDisplay ?: 0
                    )
                }
                1 -> {
                    iconSize = imageView.context.dip(
                        freeShippingTag?.sizeSingleDisplay ?: 0
                    )
                }
                3 -> {
                    iconSize = imageView.context.dip(
                        freeShippingTag?.sizeTripleDisplay ?: 0
                    )
                }
                else -> {
                    iconSize = imageView.context.dip(
                        freeShippingTag?.sizeTripleDisplay ?: 0
                    )
                }
            }

            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = 20
                height = iconSize
                imageView.layoutParams = this
            }

            if (icon.endsWith(".gif")) {
                Glide.with(imageView.context).asGif().load(icon).fitCenter().into(object : ImageViewTarget<GifDrawable>(imageView) {
                    override fun setResource(resource: GifDrawable?) {
                        imageView.setImageDrawable(resource)
                    }
                })
            } else {
                Glide.with(imageView.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                    .into(object :
                        SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            imageView.setImageDrawable(resource)
                        }
                    })
            }
            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Renders the "new" tag. An icon becomes the background at a square size, otherwise a label is
     * shown. The label falls back to a bundled string resource when both the locale text and the
     * default text are blank.
     */
    @JvmStatic
    fun setNewTag(view: TextView, displayType: Int) {
        var iconSize = 0
        var icon = newTag?.translation?.getLocaleValueWithDefault()?.icon
        if (icon.isNullOrBlank()) {
            icon = newTag?.translation?.default?.icon
        }

        if (icon.isNullOrBlank()) {
            var text = newTag?.translation?.getLocaleValueWithDefault()?.text
            if (text.isNullOrBlank()) {
                text = newTag?.translation?.default?.text
            }

            // Unlike the other tags, blank text never leaves the label empty, because the string
            // resource fills in.
            view.text = if (text.isNullOrBlank()) {
                view.context.getString(R.string.new_upparcase)
            } else {
                text
            }
            view.setTextColor(ColorsAndBackgrounds.commonNewTagAndBackgroundColor)
            view.background = ColorsAndBackgrounds.commonNewTagBackground
            view.setPadding(8, 8, 8, 8)
        } else {
            when (displayType) {
                2 -> {
                    iconSize =
                        view.context.dip(newTag?.sizeBinaryDisplay ?: 0)
                }
                0 -> {
                    iconSize =
                        view.context.dip(newTag?.sizeDetailDisplay ?: 0)
                }
                1 -> {
                    iconSize =
                        view.context.dip(newTag?.sizeSingleDisplay ?: 0)
                }
                3 -> {
                    iconSize =
                        view.context.dip(newTag?.sizeTripleDisplay ?: 0)
                }
                else -> {
                    iconSize =
                        view.context.dip(newTag?.sizeTripleDisplay ?: 0)
                }
            }
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = 0
                width = iconSize
                height = iconSize

                // Only the detail display type (0) gets an extra top margin. The other types keep
                // the zero set above.
                if (displayType == 0) {
                    topMargin = view.context.getDimension(40f)
                }

                view.layoutParams = this
            }

            Glide.with(view.context).load(icon ?: "").apply(RequestOptions().fitCenter())
                .into(object :
                    SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        view.background = resource
                    }
                })
        }
    }

    @JvmStatic
    fun setTagCustomIcon(view: ImageView, type: String) {
        // Loads a configured remote icon into the view for the given action type. When the tag is
        // missing or its icon is empty, nothing is loaded and the view keeps whatever image it
        // already had. Unknown types do nothing.
        when (type) {
            "stock_alarm" -> {
                if (stockAlarmTag?.icon?.isNotEmpty() == true) {
                    Glide.with(view.context)
                        .load(stockAlarmTag?.icon)
                        .into(view)
                }
            }
            "price_alarm" -> {
                if (priceAlarmTag?.icon?.isNotEmpty() == true) {
                    Glide.with(view.context)
                        .load(priceAlarmTag?.icon)
                        .into(view)
                }
            }
            "share" -> {
                if (shareTag?.icon?.isNotEmpty() == true) {
                    Glide.with(view.context)
                        .load(shareTag?.icon)
                        .error(R.drawable.ic_share)
                        .into(view)
                }
            }
        }
    }

    @JvmStatic
    fun setTagCustomFavoriteIcon(view: ImageView, isFavorite: Boolean) {
        // Falls back to the bundled star icons when either configured icon is blank. When
        // favoriteTag is null, both checks are false, so the Glide branch runs.
        if (favoriteTag?.iconActive?.isBlank() == true || favoriteTag?.iconPassive?.isBlank() == true) {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    if (isFavorite) {
                        R.drawable.ic_star_36
                    } else {
                        R.drawable.ic_star_outline_36
                    }
                )
            )
        } else {
            Glide.with(view.context)
                .load(
                    if (isFavorite) {
                        favoriteTag?.iconActive
                    } else {
                        favoriteTag?.iconPassive
                    }
                )
                .into(view)
        }
    }

    @JvmStatic
    fun setToolbarFavoriteIcon(view: ImageView, isFavorite: Boolean) {
        // Chooses heart or star drawables from myAccountHeartType, with any value other than
        // "heart" giving stars. It never uses remote icons.
        view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                if (myAccountHeartType == "heart") {
                    if (isFavorite) {
                        R.drawable.ic_heart_24
                    } else {
                        R.drawable.ic_heart_outline_24
                    }
                } else {
                    if (isFavorite) {
                        R.drawable.ic_star_24
                    } else {
                        R.drawable.ic_star_outline_24
                    }
                }
            )
        )
    }

    @JvmStatic
    fun setFavoriteTag(view: ImageView, displayType: Int, isFavorite: Boolean) {
        // Set when the bundled star is used, so that the per-size padding below is applied only to
        // that drawable and not to remote icons.
        var iconFunk = false

        if (favoriteTag?.iconActive?.isBlank() == true || favoriteTag?.iconPassive?.isBlank() == true) {
            iconFunk = true
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    if (isFavorite) {
                        R.drawable.ic_star_36
                    } else {
                        R.drawable.ic_star_outline_36
                    }
                )
            )
            // The bundled star is tinted with the app's main color. The filter stays on the view
            // for later images.
            view.setColorFilter(ColorsAndBackgrounds.appMainColor)
        } else {
            Glide.with(view.context)
                .load(
                    if (isFavorite) {
                        favoriteTag?.iconActive
                    } else {
                        favoriteTag?.iconPassive
                    }
                ).into(view)
        }

        // Sets a square size from the tag's per-display setting. Padding shrinks with the display
        // type: 4 px for binary, 8 px for detail and single, 3 px for triple, and none for unknown
        // types.
        when (displayType) {
            2 -> {
                view.layoutParams.height =
                    view.context.dip(favoriteTag?.sizeBinaryDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(favoriteTag?.sizeBinaryDisplay ?: 0)

                if (iconFunk) {
                    view.setPadding(4, 4, 4, 4)
                }
            }
            0 -> {
                view.layoutParams.height =
                    view.context.dip(favoriteTag?.sizeDetailDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(favoriteTag?.sizeDetailDisplay ?: 0)

                if (iconFunk) {
                    view.setPadding(8, 8, 8, 8)
                }
            }
            1 -> {
                view.layoutParams.height =
                    view.context.dip(favoriteTag?.sizeSingleDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(favoriteTag?.sizeSingleDisplay ?: 0)

                if (iconFunk) {
                    view.setPadding(8, 8, 8, 8)
                }
            }
            3 -> {
                view.layoutParams.height = view.context.dip(favoriteTag?.sizeTripleDisplay ?: 0)
                view.layoutParams.width = view.context.dip(favoriteTag?.sizeTripleDisplay ?: 0)
                if (iconFunk) {
                    view.setPadding(3, 3, 3, 3)
                }
            }
            else -> {
                view.layoutParams.height =
                    view.context.dip(favoriteTag?.sizeTripleDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(favoriteTag?.sizeTripleDisplay ?: 0)
            }
        }
    }

    @JvmStatic
    fun setShareTag(view: ImageView, displayType: Int) {
        // Uses the bundled share icon, tinted with the main color, only when the configured icon
        // is blank. A null shareTag goes to the Glide branch.
        if (shareTag?.icon?.isBlank() == true) {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_share
                )
            )
            view.setColorFilter(ColorsAndBackgrounds.appMainColor)
        } else {
            Glide.with(view.context).load(shareTag?.icon).into(view)
        }

        // Square size chosen per display type, with 3 and unknown values both using
        // sizeTripleDisplay. A missing tag gives a size of 0.
        when (displayType) {
            2 -> {
                view.layoutParams.height =
                    view.context.dip(shareTag?.sizeBinaryDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(shareTag?.sizeBinaryDisplay ?: 0)
            }
            0 -> {
                view.layoutParams.height =
                    view.context.dip(shareTag?.sizeDetailDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(shareTag?.sizeDetailDisplay ?: 0)
            }
            1 -> {
                view.layoutParams.height =
                    view.context.dip(shareTag?.sizeSingleDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(shareTag?.sizeSingleDisplay ?: 0)
            }
            3 -> {
                view.layoutParams.height =
                    view.context.dip(shareTag?.sizeTripleDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(shareTag?.sizeTripleDisplay ?: 0)
            }
            else -> {
                view.layoutParams.height =
                    view.context.dip(shareTag?.sizeTripleDisplay ?: 0)
                view.layoutParams.width =
                    view.context.dip(shareTag?.sizeTripleDisplay ?: 0)
            }
        }
    }

    @JvmStatic
    fun setTextViewStartDrawable(view: TextView, resource: Int) {
        // Vector resources are inflated with the view's theme so that themed attributes resolve.
        val toOrderDrawable = VectorDrawableCompat.create(
            view.resources,
            resource,
            view.context.theme
        )
        // compoundDrawables is ordered left, top, right, bottom. Only the left slot is replaced,
        // and the other three are passed back unchanged.
        val compoundDrawables = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(
            toOrderDrawable,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    @JvmStatic
    fun setTextViewEndDrawable(view: TextView, resource: Int) {
        val toOrderDrawable = VectorDrawableCompat.create(
            view.resources,
            resource,
            view.context.theme
        )
        // Only the entry at index 3 is replaced, and it is passed as the fourth argument of
        // setCompoundDrawablesWithIntrinsicBounds. The other three slots keep their current
        // drawables.
        val compoundDrawables = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            toOrderDrawable
        )
    }

    @JvmStatic
    fun setTimeStampWithSecond(view: TextView, timeStamp: Long) {
        try {
            // The timestamp is in seconds and is scaled to milliseconds for the formatter. Any
            // formatting exception leaves the view empty.
            val date = (timeStamp * 1000L)
            view.text = Toolkt.sdfWithSecond.format(date)
        } catch (ex: Exception) {
            Logger.d(TAG, "timeStamp çevrilemedi -> ${ex.message}")
            view.text = ""
        }
    }

    @JvmStatic
    fun setTimeStamp(view: TextView, timeStamp: Long) {
        // The format is picked on every call, so a change of locale takes effect on the next bind.
        val format = if (AppConfig.isTurkishLocale()) Toolkt.sdfTR else Toolkt.sdf
        val date = (timeStamp * 1000L)
        try {
            view.text = format.format(date)
        } catch (ex: Exception) {
            Logger.d(TAG, "timeStamp çevrilemedi -> ${ex.message}")
            view.text = ""
        }
    }

    @JvmStatic
    fun setTimeStampForOrder(view: TextView, timeStamp: Long) {
        try {
            val date = (timeStamp * 1000L)
            view.text = Toolkt.sdfForOrder.format(date)
        } catch (ex: Exception) {
            Logger.d(TAG, "timeStamp çevrilemedi -> ${ex.message}")
            view.text = ""
        }
    }

    @JvmStatic
    fun setTrackOrderButton(view: Button, orderCode: String?) {
        // A null or blank order code shows the grey background and disables the button. Any other
        // code enables it with the bordered background.
        if (!orderCode.isNullOrBlank()) {
            view.background =
                ContextCompat.getDrawable(view.context, R.drawable.price_alarm_border)
            view.isEnabled = true
        } else {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.grey400_background_padding_radius
                )
            view.isEnabled = false
        }
    }

    // Button tag: "1" cancel order, "2" return request, "0" no action
    @JvmStatic
    fun setOrderCancelableButton(view: Button, orderStatusId: String, orderTime: Long?, returnStatus: String?) {
        // Status ids are compared as strings. The lists are rebuilt on each call, so the
        // app-specific additions below never build up across calls.
        val cancelableStatuses = arrayListOf("2", "3", "4", "7", "13")
        val returnableStatuses = arrayListOf("6", "8", "11")
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Haibrag)) {
            cancelableStatuses.add("1206")
            returnableStatuses.add("5")
        }
        // The text color is set before any branch, so it is applied even when the button ends up
        // hidden.
        view.setTextColor(ColorsAndBackgrounds.appMainColor)
        // With both features off, the button is hidden and its tag is left unchanged.
        if (!AppConfig.isOrderCancelActive && !AppConfig.isOrderReturnActive) {
            view.visibility = View.GONE
        } else if (cancelableStatuses.contains(orderStatusId) && AppConfig.isOrderCancelActive) {
            view.setBackgroundResource(0)
            view.visibility = View.VISIBLE
            view.tag = "1"
            view.setText(R.string.cancel_order)
        } else if (returnableStatuses.contains(orderStatusId) && AppConfig.isOrderReturnActive) {
            view.setBackgroundResource(0)
            // Times are in epoch seconds
            val deadLine = AppConfig.orderReturnPeriod + (orderTime ?: 0L)
            val now = System.currentTimeMillis() / 1000
            // A period of 0 disables the time limit. For example, with period 100 and orderTime
            // 1000 the deadline is 1100, and a now of 1200 hides the button. A null orderTime
            // counts as 0.
            if (now > deadLine && AppConfig.orderReturnPeriod != 0L) {
                Logger.d(TAG, "Sipariş geçerli değil. now: $now, deadLine: $deadLine, orderTime: $orderTime")
                view.visibility = View.GONE
                view.tag = "0"
            } else {
                if (returnStatus == "completed") {
                    Logger.d(TAG, "Sipariş süresi geçerli.İade işlemi tamamlanmış. returnStatus: $returnStatus")
                    view.visibility = View.GONE
                    view.tag = "0"
                    return
                }
                Logger.d(TAG, "Sipariş süresi geçerli. now: $now, deadLine: $deadLine returnStatus: $returnStatus")
                view.tag = "2"
                // Only "create" and "edit" set text and show the button. For any other
                // returnStatus the tag is still "2", but the text and visibility are left as they
                // were.
                var textResource: Int? = null
                when (returnStatus) {
                    "create" -> textResource = R.string.create_return_request
                    "edit" -> textResource = R.string.check_return_status
                }
                if (textResource != null) {
                    view.setText(textResource)
                    view.visibility = View.VISIBLE
                }
            }
        } else {
            view.visibility = View.GONE
            view.tag = "0"
        }
    }

    @JvmStatic
    fun getTextAsInt(view: EditText): Int {
        // Any parse failure, including empty or non-integer text, returns 0.
        return try {
            view.text.toString().toInt()
        } catch (e: Exception) {
            Logger.d(TAG, "edittext alanı int cast edilemedi.")
            0
        }
    }

    @JvmStatic
    fun getTextAsDouble(view: EditText): Double {
        return try {
            val text = view.text.toString()
            // All non-digit characters are dropped and the result is read as hundredths. For
            // example, "12,34" becomes 12.34 and "5" becomes 0.05. Empty text throws
            // NumberFormatException and returns 0.0.
            val number = text.replace(Regex("[^0123456789]"), "")
            number.toDouble() / 100
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    @JvmStatic
    fun setEditTextStartDrawable(view: EditText, resource: Int) {
        val toSellDrawable = VectorDrawableCompat.create(
            view.resources,
            resource,
            view.context.theme
        )
        // Keeps the top, right and bottom drawables and replaces only the left one.
        val compoundDrawables = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(
            toSellDrawable,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    @JvmStatic
    fun setDynamicBackground(view: View, type: String) {
        // Unknown type names leave the background unchanged.
        when (type) {
            "tag_new" -> view.background = ColorsAndBackgrounds.commonNewTagBackground
            "filter" -> view.background = ColorsAndBackgrounds.filterBackground
            "main_button" -> view.background = ColorsAndBackgrounds.mainColorButtonBackground
            "cart_campaign_button" -> view.background = ColorsAndBackgrounds.cartCampaignButtonBackground
            "tag_stock_out" -> view.background = ColorsAndBackgrounds.commonStockOutBackground
            "change_display" -> view.background = ColorsAndBackgrounds.changeDisplayBackground
            "main_outline" -> view.background = ColorsAndBackgrounds.mainColorOutlineBackground
            "detail_discount_active" -> view.background = ColorsAndBackgrounds.detailDiscountActiveBackground
            "cart_buy_button" -> view.background = ColorsAndBackgrounds.cartBuyButtonBackground
            "detail_variant_selected" -> view.background = ColorsAndBackgrounds.detailVariantSelectedBackground
            "filter_outline" -> view.background = ColorsAndBackgrounds.filterOutlineBackground
            "discount" -> view.background = ColorsAndBackgrounds.commonDiscountBackground
            "detail_add_cart" -> view.background = ColorsAndBackgrounds.detailAddToCartBackground
            "detail_feature_arrow" -> view.background = ColorsAndBackgrounds.detailFeatureArrowBackground
            "tag_stock" -> view.background = ColorsAndBackgrounds.commonInStockBackground
            "detail_discount_passive" -> view.background = ColorsAndBackgrounds.detailDiscountPassiveBackground
        }
    }

    @JvmStatic
    fun setDynamicTextColor(view: TextView, type: String) {
        // Only visible views are recolored, so this has no effect if it runs before the view is
        // made visible.
        if (view.visibility == View.VISIBLE) {
            when (type) {
                "main" -> view.setTextColor(ColorsAndBackgrounds.appMainColor)
                "cart_use_coupon" -> view.setTextColor(ColorsAndBackgrounds.cartUseCouponColor)
                "left_menu_accardion" -> view.setTextColor(ColorsAndBackgrounds.leftMenuAccardionTextColor)
            }
        }
    }

    @JvmStatic
    fun setDynamicTextDrawableColor(view: TextView, type: String) {
        // SRC_IN keeps each drawable's shape and alpha but paints it entirely in the main color.
        // Null slots are skipped, and only the type "main" is handled.
        if (view.visibility == View.VISIBLE && type == "main") {
            val drawables: Array<Drawable?> = view.compoundDrawables
            for (drawable in drawables) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(
                        ColorsAndBackgrounds.appMainColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    @JvmStatic
    fun setDynamicBackgroundColor(view: View, type: String) {
        // Unknown types leave the background color unchanged.
        when (type) {
            "social_media" -> view.setBackgroundColor(ColorsAndBackgrounds.socialMediaBackgroundColor)
            "left_menu_accardion" -> view.setBackgroundColor(ColorsAndBackgrounds.leftMenuAccordionBackgroundColor)
            "tag_new" -> view.setBackgroundColor(ColorsAndBackgrounds.commonNewTagAndBackgroundColor)
        }
    }
}
