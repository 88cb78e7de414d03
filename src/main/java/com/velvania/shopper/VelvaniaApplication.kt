package com.velvania.shopper

import android.app.Application
import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.app_modules.product_gallery.ProductShowcaseLoader
import com.velvania.shopper.app_modules.showcase.CatalogManager
import com.velvania.shopper.model.data.CategoryModel
import java.io.File

class VelvaniaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    /** The categories kept from the category tree's last "brands" item (AppConfig), added to the category list. */
    fun loadExtraCategories(callback: (List<CategoryModel>) -> Unit) = callback(AppConfig.getCategoryChildren())

    companion object {
        private lateinit var app: VelvaniaApplication

        @JvmStatic
        fun getInstance(): VelvaniaApplication = app

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        @JvmStatic
        fun getContext(): Context = getAppContext()

        @JvmStatic
        fun d(): Context = getAppContext()

        @JvmStatic
        fun getTracker(): FirebaseAnalytics = FirebaseAnalytics.getInstance(getAppContext())

        /** The analytics user follows the customer who is logged in. */
        @JvmStatic
        fun onLoginStatusChanged() {
            getTracker().setUserId(if (AppConfig.isLoggedIn()) AppConfig.getCustomerId() else null)
        }

        /** The home page's product catalogues; none in a shop without a catalogue module (this one). */
        @JvmStatic
        fun catalogManager(): CatalogManager? = null

        /** The product list's extra showcases; none in a shop without a showcase module (this one). */
        @JvmStatic
        fun showcaseLoader(): ProductShowcaseLoader? = null

        /** Segmentify recommendations for the product page: this build has no Segmentify SDK, so there are none. */
        @JvmStatic
        fun getSegmentifyManager(): SegmentifyManager? = null

        /** The product page's view session: this build has no session tracker, so there is none. */
        @JvmStatic
        fun getProductDetailSession(): ViewSession? = null

        /** Story videos are pre-loaded into this cache (StoryActivity). */
        @JvmStatic
        val videoCache: SimpleCache by lazy {
            SimpleCache(
                File(getAppContext().cacheDir, "video"),
                LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                ExoDatabaseProvider(getAppContext())
            )
        }
    }
}
