/*
 * Gathers app-wide helpers as Kotlin extensions and top-level functions: fragment transactions
 * over the activity's content, Retrofit and RxJava answers turned into Result values,
 * Turkish-format prices and numbers, Turkish identity and tax number checks, HTML and span texts,
 * per-language Translation values, the shop's special price bar, remaining-time parts, image
 * loading, and network, link and share helpers. Most extensions have a top-level twin for Java
 * callers, renamed by @JvmName. The helpers keep no state of their own; they read AppConfig,
 * ShopperSettingsCache and the application context.
 */
package com.velvania.shopper.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.product_gallery.GalleryViewState
import com.velvania.shopper.appConfig
import com.velvania.shopper.custom_views.CustomTypefaceSpan
import com.velvania.shopper.model.FilterItem
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.OrderDetailItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.Translation
import com.velvania.shopper.model.response.BaseResponse
import com.velvania.storeexpress.R
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/* ---- fragments: screens opened over the activity's content */

fun FragmentManager.addFragment(fragment: Fragment, tag: String, enterAnim: Int = 0, exitAnim: Int = 0) {
    // The same animations serve the enter, exit, pop-enter and pop-exit slots, so Back replays
    // them; 0 means no animation. Adding over android.R.id.content keeps the screen below in
    // place, and the back stack entry named by the tag lets Back remove the new one.
    beginTransaction().setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        .add(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
}

/**
 * Java form with no animations.
 */
fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) =
    fragmentManager.addFragment(fragment, tag)

/**
 * Replace takes out whatever fragments the content container holds; the back stack entry lets Back
 * bring them back.
 */
fun FragmentManager.replaceFragment(fragment: Fragment, tag: String) {
    beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
}

/**
 * Both the removal and the pop are queued on the FragmentManager and run later on the main thread,
 * in this order; the pop also undoes the most recent back stack entry.
 */
fun FragmentManager.removeFragment(fragment: Fragment) {
    beginTransaction().remove(fragment).commit()
    popBackStack()
}

/* ---- api responses */

/* the texts of the api's messages, one a line; null when there is none */
fun List<MessageItem>?.getApiMessage(): String? =
    this?.flatMap { it.text.orEmpty() }?.filter { it.isNotBlank() }?.joinToString("\n")?.ifEmpty { null }

/**
 * Without the JvmName, this function and the receiver form above would both compile to a static
 * getApiMessage(List) in the same file class and clash; Java calls this one apiMessageOf. The
 * other renamed twins below follow the same rule.
 */
@JvmName("apiMessageOf")
fun getApiMessage(messages: List<MessageItem>?): String? = messages.getApiMessage()

/**
 * Takes the first message whose code isn't blank; a null list, or no such message, gives null.
 */
fun List<MessageItem>?.getApiErrorCode(): String? = this?.firstOrNull { !it.code.isNullOrBlank() }?.code

/**
 * Success needs a non-null body whose success is exactly true, so a null success counts as an
 * error. Otherwise the Error carries the joined texts or "", the first non-blank code or
 * "UnknownError", and the raw messages. For example, success false with one message of text "Out
 * of stock" and code "E1" gives Error("Out of stock", "E1", messages).
 */
private fun <T : BaseResponse> T?.toResult(): Result<T> =
    if (this != null && success == true) Result.Success(this)
    else Result.Error(this?.message.getApiMessage() ?: "", this?.message.getApiErrorCode() ?: "UnknownError", this?.message)

/**
 * Covers failures where no answer arrived at all, such as network errors, so they can be told
 * apart from the api's own errors by the REQUEST_ERROR code.
 */
private fun requestError(t: Throwable) = Result.Error(t.message ?: "", "REQUEST_ERROR")

/* a call's answer as Result: Success when the api says success, Error with its message and code, or REQUEST_ERROR when the call failed */
fun <T : BaseResponse> Single<T>.fetchServiceWithErrorHandling(): Observable<Result<T>> =
    toObservable().map { it.toResult() }.onErrorReturn { requestError(it) }

/**
 * Java form of the Single version.
 */
@JvmName("fetchSingleWithErrorHandling")
fun <T : BaseResponse> fetchServiceWithErrorHandling(service: Single<T>): Observable<Result<T>> =
    service.fetchServiceWithErrorHandling()

/**
 * enqueue runs the call in the background, and on Android Retrofit delivers these callbacks on the
 * main thread. A non-2xx answer has a null body(), so for example an HTTP 500 reaches onResult as
 * Error("", "UnknownError", null).
 */
fun <T : BaseResponse> Call<T>.fetchServiceWithErrorHandling(onResult: (Result<T>) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onResult(response.body().toResult())
        override fun onFailure(call: Call<T>, t: Throwable) = onResult(requestError(t))
    })
}

@JvmName("fetchCallWithErrorHandling")
fun <T : BaseResponse> fetchServiceWithErrorHandling(call: Call<T>, onResult: (Result<T>) -> Unit) =
    call.fetchServiceWithErrorHandling(onResult)

/* ---- prices and numbers (the shop's decimal places, Turkish number format) */

private fun priceFormat(price: Double): String =
    String.format(Locale("tr", "TR"), "%,." + AppConfig.getDecimalPlaces() + "f", price)

/* "1.234,50 TL", with " + VAT" text when the price is shown without VAT */
fun Double.preparePriceText(targetCurrency: String?, isDisplayZeroButtons: Boolean, applicationContext: Context): String =
    priceFormat(this) + " " + targetCurrency.orEmpty() +
            if (isDisplayZeroButtons) " " + applicationContext.getString(R.string.vat) else ""

/**
 * Java form. For example, 1234.5 with "TL" and 2 decimal places gives "1.234,50 TL", with the VAT
 * text added when the flag is true.
 */
@JvmName("preparePriceTextOf")
fun preparePriceText(buyPrice: Double, targetCurrency: String?, isDisplayZeroButtons: Boolean, applicationContext: Context): String =
    buyPrice.preparePriceText(targetCurrency, isDisplayZeroButtons, applicationContext)

fun TextView.setPriceText(price: Double, targetCurrency: String?, isDisplayZeroButtons: Boolean) {
    // The VAT text is taken from the view's own context.
    text = price.preparePriceText(targetCurrency, isDisplayZeroButtons, context)
}

/**
 * A null view does nothing.
 */
@JvmName("setPriceTextOf")
fun setPriceText(textView: TextView?, price: Double, targetCurrency: String?, isDisplayZeroButtons: Boolean) {
    textView?.setPriceText(price, targetCurrency, isDisplayZeroButtons)
}

fun Double.addVat(vat: Int): Double = Tool.addVat(this, vat)

@JvmName("addVatOf")
fun addVat(price: Double, vat: Int): Double = Tool.addVat(price, vat)

/* rounded to the given digits */
fun Double.toFixed(digits: Int): Double = "%.${digits}f".format(Locale.US, this).toDouble()

@JvmName("toFixedOf")
fun toFixed(value: Double, digits: Int): Double = value.toFixed(digits)

/* text with the shop's decimal places, or the given digits */
fun Double.toFixedWithFormat(digits: Int = AppConfig.getDecimalPlaces()): String = priceFormat(this, digits)

/**
 * In tr-TR, "," groups with dots and the decimal mark is a comma: 1234567.891 with 2 digits gives
 * "1.234.567,89". The default digits of toFixedWithFormat are read from AppConfig on each call.
 */
private fun priceFormat(value: Double, digits: Int) = String.format(Locale("tr", "TR"), "%,.${digits}f", value)

@JvmName("toFixedWithFormatOf")
fun toFixedWithFormat(value: Double, digits: Int): String = value.toFixedWithFormat(digits)

/* a quantity: up to two decimals, none when whole ("2", "1,5") */
fun Double.productDecimalFormat(): String = DecimalFormat("#,##0.##", java.text.DecimalFormatSymbols(Locale("tr", "TR"))).format(this)

/* always two decimals ("12,50") */
fun Double.decimalFormatWithZero(): String = String.format(Locale("tr", "TR"), "%,.2f", this)

@JvmName("decimalFormatWithZeroOf")
fun decimalFormatWithZero(value: Double): String = value.decimalFormatWithZero()

/**
 * Unlike the formats above, this one has no grouping: 1234.5 with 1 digit gives "1234,5".
 */
fun Double.toDigitAfterComma(digits: Int): String = String.format(Locale("tr", "TR"), "%.${digits}f", this)

/* two digits for the timer ("05") */
fun toZeroFix(value: Long): String = if (value < 10) "0$value" else value.toString()

/**
 * Parsing is in tr-TR, so "1.234,5" gives 1234.5 and "12,5" gives 12.5, while "12.5" reads the dot
 * as grouping and gives 125. parse reads only a leading number, so "12,5abc" gives 12.5.
 */
fun getDoubleFromString(value: String): Double = try {
    NumberFormat.getInstance(Locale("tr", "TR")).parse(value)?.toDouble() ?: 0.0
} catch (e: java.text.ParseException) {
    // Empty text, or text with no leading number, gives 0.0.
    0.0
}

/* TRY is shown as TL */
fun currencyFixTL(currency: String?): String? = currency?.currencyTRYtoTL()

/**
 * The comparison ignores case, so "try" also becomes "TL"; null stays null and other codes are
 * returned unchanged.
 */
fun String?.currencyTRYtoTL(): String? = if (equals("TRY", true)) "TL" else this

/* ---- validation */

/* Turkish identity number: 11 digits, not starting with 0, both check digits right */
fun String.isValidTcNo(): Boolean {
    // Only 11 digits not starting with 0 can pass the checks that follow.
    if (length != 11 || !all { it.isDigit() } || this[0] == '0') return false
    val d = map { it - '0' }
    // Digits at indexes 0, 2, 4, 6 and 8 are summed apart from those at 1, 3, 5 and 7.
    val odd = d[0] + d[2] + d[4] + d[6] + d[8]
    val even = d[1] + d[3] + d[5] + d[7]
    // Kotlin's % keeps the sign, so 10 is added before taking % 10 again. For example, odd 1 and
    // even 36 give 7 - 36 = -29, -29 % 10 = -9, then (-9 + 10) % 10 = 1, which the tenth digit
    // must equal.
    if (((odd * 7 - even) % 10 + 10) % 10 != d[9]) return false
    // The eleventh digit must be the sum of the first ten modulo 10.
    return d.take(10).sum() % 10 == d[10]
}

@JvmName("isValidTcNoOf")
fun isValidTcNo(tcNo: String): Boolean = tcNo.isValidTcNo()

/* Turkish tax number: 10 digits, the last one the check digit */
fun isValidTaxNo(taxNo: String): Boolean {
    // Only 10 digits can pass; the first nine feed the sum and the tenth is compared with the
    // result.
    if (taxNo.length != 10 || !taxNo.all { it.isDigit() }) return false
    var sum = 0
    for (i in 0 until 9) {
        // Each digit is shifted by 9 - its index. For example, a 5 at index 8 gives (5 + 1) % 10 =
        // 6.
        val tmp = (taxNo[i] - '0' + 9 - i) % 10
        // The shifted digit is weighted by 2 to the power 9 - i and reduced mod 9: 6 at index 8
        // gives 6 * 2 % 9 = 3. The largest product, 9 * 512, stays far inside Int.
        var v = tmp * (1 shl (9 - i)) % 9
        // A non-zero shifted digit whose weighted value is a multiple of 9 counts as 9, not 0.
        if (tmp != 0 && v == 0) v = 9
        sum += v
    }
    // The check digit is the sum's distance to the next multiple of 10: a sum of 43 needs 7, and a
    // sum of 40 needs 0.
    return (10 - sum % 10) % 10 == taxNo[9] - '0'
}

/**
 * Color.parseColor throws on text it can't read; the catch turns any exception into false.
 */
fun isColor(color: String?): Boolean = try {
    Color.parseColor(color); true
} catch (e: Exception) {
    false
}

/* "1"/"true" -> true */
fun String?.toBooleanVelvaNia(): Boolean = this == "1" || equals("true", true)

/**
 * Java form; only "1" or "true" in any case gives true, and null gives false.
 */
@JvmName("toBooleanVelvaNiaOf")
fun toBooleanVelvaNia(value: String?): Boolean = value.toBooleanVelvaNia()

fun String?.isArTrue(): Boolean = toBooleanVelvaNia()

/* ---- texts */

fun addSharp(color: String): String = if (color.startsWith("#")) color else "#$color"

/**
 * From API 24 the legacy mode flag is passed; older versions use the one-argument form. Null is
 * read as empty text.
 */
fun String?.toHtmlSpanned(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
    else @Suppress("DEPRECATION") Html.fromHtml(this.orEmpty())

@JvmName("toHtmlSpannedOf")
fun toHtmlSpanned(html: String?): Spanned = html.toHtmlSpanned()

fun TextView.htmlText(html: String?) {
    text = html.toHtmlSpanned()
}

/**
 * The span covers the whole text, and its end is inclusive, so text appended at the end also takes
 * the typeface.
 */
fun String?.withTypeFace(typeface: Typeface): CharSequence {
    val spannable = SpannableString(this.orEmpty())
    spannable.setSpan(CustomTypefaceSpan(typeface), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    return spannable
}

@JvmName("withTypeFaceOf")
fun withTypeFace(text: String?, typeface: Typeface): CharSequence = text.withTypeFace(typeface)

/* html span with colour (hex, without #), font weight and size */
fun textCustomization(text: String?, hexColor: String?, fontWeight: String?, fontSize: String?): String =
    "<span style=\"color:#${hexColor.orEmpty()};font-weight:${fontWeight.orEmpty()};font-size:${fontSize.orEmpty()}px\">${text.orEmpty()}</span>"

/* the text in the style (Typeface.BOLD ...) followed by the other text */
fun String.spannableCustomization(style: Int, text: String?): CharSequence =
    SpannableStringBuilder(this).apply {
        // The style is set before anything is appended and both span ends are exclusive, so only
        // the receiver's text gets it: "Total:" with BOLD and "12 TL" gives "Total: 12 TL" with
        // only "Total:" bold.
        setSpan(StyleSpan(style), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A null or empty text adds neither the space nor the text.
        if (!text.isNullOrEmpty()) append(" ").append(text)
    }

/**
 * Splitting on single spaces keeps runs of spaces, and only each word's first character changes:
 * "hELLO world" gives "HELLO World".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

/**
 * The two strings pair by index, so each Turkish letter maps to the Latin letter at the same
 * position, for example ı to i and İ to I. Both must keep the same length and order.
 */
fun String.trCharacterToEn(): String {
    val tr = "çÇğĞıİöÖşŞüÜ"
    val en = "cCgGiIoOsSuU"
    // Characters not in the Turkish list are kept unchanged.
    return map { c -> tr.indexOf(c).let { if (it >= 0) en[it] else c } }.joinToString("")
}

fun encodeTurkishCharactersInUrl(url: String): String = Tool.encodeTurkishCharactersInUrl(url)

fun String.notContains(other: String): Boolean = !contains(other)

/* the country title without its flag */
fun String.updateString(): String = dropWhile { !it.isLetterOrDigit() }.trim()

/**
 * The query is cut off before the suffix check, and case is ignored: "files/Doc.PDF?v=2" gives
 * true, and null gives false.
 */
fun String?.isPdf(): Boolean = this?.substringBefore('?')?.endsWith(".pdf", true) == true

val String?.isPdf: Boolean
    /**
     * The getter of a property named isPdf would compile to a static isPdf(String) and clash with
     * the function above, so it is renamed.
     */
    @JvmName("isPdfProperty")
    get() = isPdf()

/**
 * The same clash again: this one-argument twin is reached from Java as isPdfUrl.
 */
@JvmName("isPdfUrl")
fun isPdf(url: String?): Boolean = url.isPdf()

/* ---- locale values of a Translation by the app language */

fun <T> Translation<T>.getLocaleValue(): T? = when (AppConfig.getLanguageId().lowercase().take(2)) {
    "tr" -> tr
    "en" -> en
    "az" -> az
    "ar" -> ar
    "ru" -> ru
    "de" -> de
    "ka" -> ka
    "fr" -> fr
    "ku" -> ku
    "uz" -> uz
    "mn" -> mn
    else -> default
}

/**
 * The lookup above lowercases the app language and keeps its first two letters, so "en-US" picks
 * en and "TR" picks tr; any other language gives the default value. This is its Java form.
 */
@JvmName("localeValueOf")
fun <T> getLocaleValue(translation: Translation<T>): T? = translation.getLocaleValue()

/**
 * Renamed for the same reason as isPdf's getter, since the getter would match the function's JVM
 * signature.
 */
val <T> Translation<T>.localeValue: T?
    @JvmName("localeValueProperty")
    get() = getLocaleValue()

/* the app language's value, or the default value when that is missing or blank */
fun <T> Translation<T>.getLocaleValueWithDefault(): T? =
    getLocaleValue().takeUnless { it == null || (it is String && it.isBlank()) } ?: default

/* the language's own name ("Deutsch") */
fun LanguageItem.toUnlocalized(): LanguageItem {
    // Only the first two letters of the id make the locale, so "de-DE" gives the language "de".
    val locale = Locale(id.take(2))
    // The language is named in its own locale, so "de" gives "Deutsch" and "tr" gives "Türkçe".
    val ownName = locale.getDisplayLanguage(locale)
    // When Java has no name for the language it returns the code itself, and the item is then kept
    // unchanged; otherwise the name is capitalised by the language's own rules.
    return if (ownName.isBlank() || ownName.equals(locale.language, true)) this
    else copy(name = ownName.replaceFirstChar { it.titlecase(locale) })
}

/* ---- product values */

fun getCatalogImageUrl(item: ProductItem): String? =
    item.image?.defaultImageSizeList?.let { Tool.encodeTurkishCharactersInUrl(it) }

/* products in the order of the ids */
fun sortByIds(products: List<ProductItem>, ids: List<String>): List<ProductItem> =
    products.sortedBy { ids.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } }

/**
 * A JSON round trip gives a copy that shares no objects with the original. Any field Gson skips
 * comes back with Gson's default for it.
 */
fun FilterItem.deepCopy(): FilterItem = Gson().fromJson(Gson().toJson(this), FilterItem::class.java)

@JvmName("deepCopyOf")
fun deepCopy(filterItem: FilterItem): FilterItem = filterItem.deepCopy()

/**
 * Each item is copied on its own; a null list gives null.
 */
fun ArrayList<OrderDetailItem>?.deepCopy(): ArrayList<OrderDetailItem>? =
    this?.mapTo(ArrayList()) { Gson().fromJson(Gson().toJson(it), OrderDetailItem::class.java) }

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/* value of a product field for a settings key ("$brand$" or "brand"); the numeric1 unit price for "$numeric1Price$",
   "$Hata$" when that can't be worked out */
fun ProductItem.getValueByKey(key: String, groupId: String? = null): String {
    // Dollar signs are trimmed from both ends, so "$brand$" and "brand" name the same field.
    val name = key.trim('$')
    if (name == "numeric1Price") {
        // A comma decimal is read as a dot, so "2,5" gives 2.5.
        val units = numeric1?.replace(",", ".")?.toDoubleOrNull()
        // Missing, unreadable or zero units give the "$Hata$" marker instead of a division;
        // showNumeric1Price hides the bar when it sees that marker.
        if (units == null || units == 0.0) return "\$Hata\$"
        // The VAT-added price is divided by the units: if Tool.addVat gives 120.0 and numeric1 is
        // "2,5", the text is priceFormat(48.0), "48,00" with 2 decimal places.
        return priceFormat(Tool.addVat(price_sell, vat) / units)
    }
    // The field is looked up by its name in Gson's JSON of the product, so the key must match the
    // serialized name. A missing or null field gives "", a primitive gives its text, and an object
    // or array gives its JSON.
    val value = Gson().toJsonTree(this).asJsonObject.get(name)
    return if (value == null || value.isJsonNull) "" else if (value.isJsonPrimitive) value.asString else value.toString()
}

@JvmName("valueByKeyOf")
fun getValueByKey(item: ProductItem, key: String, groupId: String? = null): String = item.getValueByKey(key, groupId)

/* the shop's "special price in the cart" bar of a product: the bar's text with the product's values in its keys */
fun specialDiscountInTheCart(item: ProductItem): String? {
    // Only the first bar is used; a missing setting, bar or body gives null.
    val bar = ShopperSettingsCache.getProductListSpecialDiscount()?.specialPriceBar?.firstOrNull() ?: return null
    var text = bar.body?.getLocaleValueWithDefault() ?: return null
    bar.display.orEmpty().forEach { display ->
        val key = display.key ?: return@forEach
        val value = item.getValueByKey(key, bar.groupId)
        // Every occurrence of the key in the body becomes a styled span holding the product's
        // value. The colour's "#" is removed because textCustomization adds its own. For example,
        // "Unit price $numeric1Price$" with colour "#FF0000" gets a span styled color:#FF0000 in
        // place of the key.
        text = text.replace(key, textCustomization(value, display.color?.removePrefix("#"), display.fontWeight, display.fontSize))
    }
    return text
}

/* the shop's minimum order count for the product's stock unit, else the product's own */
fun getMinOrderCountWithSettings(item: ProductItem): Double =
    ShopperSettingsCache.getProductMinOrderCounts()?.firstOrNull { it.stock_unit_id == item.stock_unit_id }?.min_order_count
        ?: item.min_order_count

/* shows the special price bar in the web view when the product has one; true when shown */
fun ProductItem.showNumeric1Price(mContext: Context, webView: WebView?, specialDiscountInTheCartContainer: View?): Boolean {
    val html = specialDiscountInTheCart(this)
    // The bar shows only when there is text and no value failed; since shown needs html to be
    // non-null, the !! below holds.
    val shown = !html.isNullOrEmpty() && !html.contains("\$Hata\$")
    // The HTML is loaded with a null base URL.
    if (shown) webView?.loadDataWithBaseURL(null, html!!, "text/html", "utf-8", null)
    // The container is set visible or gone on every call, so a reused view follows the current
    // product.
    specialDiscountInTheCartContainer?.visibility = if (shown) View.VISIBLE else View.GONE
    return shown
}

@JvmName("showNumeric1PriceOf")
fun showNumeric1Price(item: ProductItem, mContext: Context, webView: WebView?, specialDiscountInTheCartContainer: View?): Boolean =
    item.showNumeric1Price(mContext, webView, specialDiscountInTheCartContainer)

/* price texts of a gallery cell at the sizes of the view state (focusY: price, focusRatio: the others); discount hidden when asked */
fun changeProductPriceTextSize(textSizes: GalleryViewState, txtDiscount: TextView?, txtNotDicsounted: TextView?, txtPrice: TextView?, isDicsounted: Boolean?) {
    // Sizes are in sp: focusY sizes the price, and focusRatio sizes the undiscounted and discount
    // texts.
    txtPrice?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes.focusY)
    txtNotDicsounted?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes.focusRatio)
    txtDiscount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes.focusRatio)
    // Only true hides the discount; false or null leave its visibility as it was.
    if (isDicsounted == true) txtDiscount?.visibility = View.GONE
}

/* ---- dates */

fun String?.isFutureDate(): Boolean = try {
    // The text is read as "yyyy-MM-dd HH:mm:ss" in the device's time zone and compared with now.
    // Null, empty or unreadable text gives false.
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this.orEmpty())?.after(Date()) == true
} catch (e: Exception) {
    false
}

@JvmName("isFutureDateOf")
fun isFutureDate(date: String?): Boolean = date.isFutureDate()

/* the days / hours / minutes / seconds part of a remaining time */
fun interval(unit: TimeUnit, millis: Long): Long = when (unit) {
    // Days are not wrapped. Hours wrap at 24, and minutes and seconds at 60, so 90,061,000 ms
    // gives 1 day, 1 hour, 1 minute and 1 second.
    TimeUnit.DAYS -> TimeUnit.MILLISECONDS.toDays(millis)
    TimeUnit.HOURS -> TimeUnit.MILLISECONDS.toHours(millis) % 24
    // Any unit other than these three gives the seconds part.
    TimeUnit.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    else -> TimeUnit.MILLISECONDS.toSeconds(millis) % 60
}

/* ---- views */

fun ImageView.loadUrl(url: String?) {
    // Glide is started with the view's context, so the load follows that context's lifecycle.
    Glide.with(context).load(url).into(this)
}

@JvmName("loadUrlOf")
fun loadUrl(imageView: ImageView, url: String?) = imageView.loadUrl(url)

fun ImageView.loadCircleUrl(url: String?) {
    // The image is cropped to a circle before it is shown.
    Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

fun loadUrlWithPlaceHolder(imageView: ImageView, url: String?) {
    // A light grey box fills the view while the image loads.
    Glide.with(imageView.context).load(url).placeholder(ColorDrawable(Color.LTGRAY)).into(imageView)
}

/* a country's flag (its emoji) as the image */
fun downloadImage(imageView: ImageView, countryCode: String?) {
    // A code that isn't two letters gives "", which draws nothing.
    val flag = CountryFlags.getCountryFlagByCountryCode(countryCode.orEmpty())
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 64f }
    // Bitmap.createBitmap rejects a width of 0, so an empty flag still gets a 1-pixel width; the
    // height of 80 leaves room under the baseline at 64 for the 64-pixel text.
    val bitmap = Bitmap.createBitmap(paint.measureText(flag).toInt().coerceAtLeast(1), 80, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawText(flag, 0f, 64f, paint)
    imageView.setImageBitmap(bitmap)
}

fun ImageView.setClickChangeIcon(isOpen: Boolean) {
    // The arrow turns to 180 degrees when open and back to 0 when closed, animating from wherever
    // it is.
    animate().rotation(if (isOpen) 180f else 0f).start()
}

fun EditText.customAfterTextChanged(afterTextChanged: (Editable?) -> Unit) {
    // Each call adds another watcher and none is handed back, so calling this twice on one view
    // runs the callback twice for each change.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only the after-change event reaches the callback; the other two events are ignored.
        override fun afterTextChanged(s: Editable?) = afterTextChanged(s)
    })
}

@JvmName("customAfterTextChangedOf")
fun customAfterTextChanged(editText: EditText, afterTextChanged: (Editable?) -> Unit) = editText.customAfterTextChanged(afterTextChanged)

/**
 * The system resources give the display's density without the app's own configuration.
 */
fun getDp(dp: Int): Int = Tool.dp2px(android.content.res.Resources.getSystem(), dp)

fun Context.getDimension(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

@JvmName("dimensionOf")
fun getDimension(context: Context, dp: Float): Int = context.getDimension(dp)

/* the page-up button shows after the first screen's height of scrolling */
fun Int.shouldPageUpShow(): Boolean = this > android.content.res.Resources.getSystem().displayMetrics.heightPixels

/**
 * Java form; the offset is compared with the screen height in pixels from the system resources.
 */
@JvmName("shouldPageUpShowOf")
fun shouldPageUpShow(offset: Int): Boolean = offset.shouldPageUpShow()

/* ---- device, network, other apps */

fun getDeviceBrandModel(): String = Build.MANUFACTURER + " " + Build.MODEL

fun isNetworkAvailable(): Boolean {
    val manager = VelvaniaApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network gives null capabilities, which counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // This capability says the network claims internet access, not that a request will get
    // through.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * When the device seems online the failure is shown as a generic "try again"; otherwise it is
 * shown as "check your connection".
 */
fun isNetworkOrOtherErrorMessage(): String = VelvaniaApplication.getAppContext().getString(
    if (isNetworkAvailable()) R.string.something_went_wrong_try_again else R.string.check_connection_try_again
)

val isNetworkOrOtherErrorMessage: String
    /**
     * A property named like this would get a getter with the same JVM name as the function above,
     * so the getter is renamed.
     */
    @JvmName("networkOrOtherErrorMessage")
    get() = isNetworkOrOtherErrorMessage()

/** True when [url]'s host is the shop's own (R.string.app_host, "www." aside) or one of its subdomains. */
fun Context.isShopUrl(url: String): Boolean {
    val appHost = Uri.parse(getString(R.string.app_host)).host?.replace("www.", "") ?: ""
    val urlHost = Uri.parse(url).host ?: ""
    // An exact host or a subdomain both match, ignoring case: "m.shop.com" passes, while
    // "othershop.com" fails because a dot must come before the shop's host.
    return urlHost.equals(appHost, true) || urlHost.endsWith(".$appHost", true)
}

fun intentBrowser(url: String?, context: Context?) {
    // A null url or context does nothing.
    if (url == null) return
    // NEW_TASK lets a non-activity context start the browser; an ActivityNotFoundException from
    // startActivity is not caught here.
    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/* the logged-in customer's MobileToken added to the shop's own urls, so its web pages open logged in */
fun String.urlWithUserLoginSafety(): String {
    val uri = Uri.parse(this)
    // The url is returned unchanged unless the customer is logged in and its host exactly equals
    // appConfig().host's host, with no subdomains. It is also unchanged when MobileToken is
    // already present, so calling this twice adds the token only once.
    if (!AppConfig.isLoggedIn() || uri.host == null || uri.host != Uri.parse(appConfig().host).host ||
        uri.getQueryParameter("MobileToken") != null) return this
    return uri.buildUpon().appendQueryParameter("MobileToken", AppConfig.getMobileToken()).build().toString()
}

@JvmName("urlWithUserLoginSafetyOf")
fun urlWithUserLoginSafety(url: String): String = url.urlWithUserLoginSafety()

/* the share sheet for the intent; the number of apps that can take it */
fun Intent.showShareOptions(packageManager: PackageManager): Int {
    // Counting the matching activities first means the chooser opens only when some app can take
    // the intent; a 0 result lets the caller react.
    val count = packageManager.queryIntentActivities(this, 0).size
    // The chooser starts from the application context, so it needs NEW_TASK.
    if (count > 0) VelvaniaApplication.getAppContext()
        .startActivity(Intent.createChooser(this, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return count
}

@JvmName("showShareOptionsOf")
fun showShareOptions(intent: Intent, packageManager: PackageManager): Int = intent.showShareOptions(packageManager)

fun copyToClipboard(context: Context, text: String?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text serves as both the clip's label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
