/*
 * Screen listing a product's features. onCreate reads a list of ProductDetailFilterItem stored in
 * IntentHelper under "product_detail_filter_list" and shows it in a vertical RecyclerView through
 * ProductDetailFilterAdapter, closing the screen if any of that fails.
 */
package com.velvania.shopper.app_modules.product_detail

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.storeexpress.R

class ProductDetailFilterActivity: SimpleActionBarBaseActivity()  {

    private val logTag = ProductDetailFilterActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_product_detail_filter)
        AnalyticsLogger.logScreenView("urun_filtreler")
        setCustomActionBar(getString(R.string.product_features))

        // Any exception here, such as a missing recycler view or a missing or non-list object,
        // sends the user back through onBackPressed.
        try {
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!

            //parametre al
            val latestArrivedParam = IntentHelper.getObjectForKey("product_detail_filter_list") as List<ProductDetailFilterItem>
            // Because of type erasure the cast above only checks for List, so element types go
            // unchecked at this point.
            val adapter = ProductDetailFilterAdapter(latestArrivedParam)
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
            // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
            // re-measuring itself.
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }catch (ex: Exception){
            onBackPressed()
        }
    }
}
