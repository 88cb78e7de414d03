/*
 * Fixed tag strings for app-update, notification and web-view URL logs.
 */
package com.velvania.shopper.util

object LogTags {
    const val appUpdate = "app_update"
    const val notification = "notification"
    const val urlForWebview = "url_for_webview"
}
