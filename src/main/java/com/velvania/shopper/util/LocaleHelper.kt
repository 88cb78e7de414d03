/*
 * Changes the app's language. Both functions copy the context's configuration, set the locale and
 * its layout direction, apply the change to the resources and the process default, and return a
 * new context built on it.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    fun onAttach(context: Context, language: String?): Context = setLocale(context, language)

    /* sets the app language on the context's resources and returns a context of that language */
    fun setLocale(context: Context, language: String?): Context {
        // A null or blank language keeps Locale.getDefault(), which an earlier call here may
        // already have changed. "ar" also switches the layout direction to right-to-left.
        val locale = if (language.isNullOrBlank()) Locale.getDefault() else Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
