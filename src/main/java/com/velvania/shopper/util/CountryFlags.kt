package com.velvania.shopper.util

object CountryFlags {

    /* flag emoji of a two-letter country code ("TR" -> 🇹🇷), "" for anything else */
    fun getCountryFlagByCountryCode(countryCode: String): String {
        val code = countryCode.uppercase()
        if (code.length != 2 || code.any { it !in 'A'..'Z' }) return ""
        return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }
}
