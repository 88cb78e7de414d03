/*
 * Value object carrying an optional link and title, a required message and a prompt flag.
 */
package com.velvania.shopper.event

data class OpenDeepLinkEvent(
    val deepLink: String?,
    val title: String?,
    val message: String,
    val askToUserForOpening: Boolean
)
