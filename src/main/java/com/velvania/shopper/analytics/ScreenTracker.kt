package com.velvania.shopper.analytics

/** Screen views, logged like AnalyticsLogger.logScreenView. */
object ScreenTracker {
    @JvmStatic
    fun logScreen(screenName: String) = AnalyticsLogger.logScreenView(screenName)
}
