/*
 * Describes one section of a configurable page, including header, layout type, column count,
 * ratio, limit messages and an untyped options list.
 */
package com.velvania.shopper.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class CommonPageItem constructor(
    var header: Translation<String>?,
    var type: String,
    var column: Int,
    var is_header_visible: Boolean,
    var ratio: Double = 1.0,
    var options: ArrayList<*>,
    val overLimit: Translation<String>,
    val belowLimit: Translation<String>
) {
    /**
     * Turns options into ArrayList<T> by writing it to a Gson JSON tree and parsing it back with a
     * parameterized type; reified T supplies the element class, and an empty list gives an empty
     * result.
     */
    inline fun <reified T> optionsToArray(): ArrayList<T> {
        val opts = if (options.isNullOrEmpty()) ArrayList<T>() else options
        return Gson().fromJson(
            Gson().toJsonTree(opts).asJsonArray,
            TypeToken.getParameterized(ArrayList::class.java, T::class.java).type
        )
    }

}
