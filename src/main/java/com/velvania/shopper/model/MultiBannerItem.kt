/*
 * Pairs a banner image and url with an app name, host and service name and password, none
 * nullable.
 */
package com.velvania.shopper.model

data class MultiBannerItem(
    val appName: String,
    val host: String,
    val wsName: String,
    val wsPassword: String,
    val image: String,
    val url: String
)
