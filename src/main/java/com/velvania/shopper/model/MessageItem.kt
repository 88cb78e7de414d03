/*
 * Carries a message's type and code, its text lines and related error field names, each possibly
 * null.
 */
package com.velvania.shopper.model

data class MessageItem(
    val type: Int?,
    val code: String?,
    val text: List<String>?,
    val errorField: List<String>?
)
