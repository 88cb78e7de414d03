/*
 * Shows a product's feature pages as swipeable tabs. start passes the lists through IntentHelper
 * and the ids, URLs and product through Intent extras, and onCreate moves all of them into
 * SlidableStateViewModel. Setting slidableItems triggers the observer, which builds the pager
 * adapter from the view model, titles the tabs and opens the page flagged selected. Back first
 * pops any fragment back stack before leaving the screen.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayoutMediator
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.TabsPagerBinding
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.withTypeFace
import com.velvania.storeexpress.R

class SlidableFeaturesActivity:SimpleActionBarBaseActivity(){

    companion object{
        /**
         * Lists are stored in IntentHelper under "feature_list" and "product_detail_filter_list"
         * instead of the Intent, so onCreate reads them back from there.
         */
        fun start(activity: Activity, list: List<SlidableFragmentDataModel>, productId: String, detailUrl: String, documentInfoUrl: String, productItem:ProductItem,filterList:List<ProductDetailFilterItem>){
            val intent = Intent(activity, SlidableFeaturesActivity::class.java)
            IntentHelper.addObjectForKey(list,"feature_list")
            IntentHelper.addObjectForKey(filterList,"product_detail_filter_list")
            intent.putExtra("product_id",productId)
            intent.putExtra("detail_url",detailUrl)
            intent.putExtra("document_info_url",documentInfoUrl)
            intent.putExtra("product_detail_data",productItem)
            activity.startActivity(intent)
        }
    }

    private lateinit var childBinding:TabsPagerBinding
    private lateinit var childViewModel:SlidableStateViewModel

    private fun setupHeader(){
        binding.rightText.visibility=View.GONE
        binding.rightText.visibility=View.GONE
        binding.toolbarText.maxLines=2
        binding.toolbarText.textSize=14.0f
        // The title comes from the product passed in the extras, so this runs only after
        // productItem is set.
        val title = childViewModel.productItem?.title?: ""
        setCustomActionBar(title)
    }

    private fun observeFeatureList(){
        // Each emission builds a new adapter and tab mediator; the SlidableData values are read
        // from the view model when the list is delivered, not when the observer is registered.
        childViewModel.slidableItems.observe(this,{ slidableItems ->
            slidableItems?.let { itemList ->
                val data = SlidablePagerAdapter.SlidableData(
                    childViewModel.productId,
                    childViewModel.detailUrl,
                    childViewModel.documentInfoUrl,
                    childViewModel.productItem?:ProductItem(),
                    childViewModel.filterList ?: arrayListOf()
                )

                val pagerAdapter = SlidablePagerAdapter(this, itemList, data)
                childBinding.viewPager.adapter = pagerAdapter
                TabLayoutMediator(childBinding.tabLayout, childBinding.viewPager){ tab, position ->
                    tab.text = itemList[position].title.withTypeFace(FontManager.getTertiaryFont())
                }.attach()

                // Opens on the tab flagged selected: for items A, B (selected), C the pager starts
                // at index 1.
                val selectedIndex = itemList.indexOf(itemList.first{ it.selected })
                childBinding.viewPager.currentItem = selectedIndex
            }
        })
    }

    override fun onBackPressed() {
        // Fragments pushed on this activity's back stack are popped one per press before the
        // activity itself closes.
        if(supportFragmentManager.backStackEntryCount>0)
            supportFragmentManager.popBackStack()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against contentLayout for its layout params, then attached by
        // addContentChildView.
        val view: ViewDataBinding = DataBindingUtil.inflate(layoutInflater,R.layout.activity_slidable_features,binding.contentLayout,false)
        childBinding = view as TabsPagerBinding
        addContentChildView(childBinding.root)
        childViewModel=ViewModelProviders.of(this).get(SlidableStateViewModel::class.java)
        // Registered before the values are set. LiveData only calls this observer once the
        // activity is started, and by then filterList below is filled too.
        observeFeatureList()
        val bundle = intent.extras
        if(bundle!=null){
            childViewModel.detailUrl = bundle.getString("detail_url") ?: ""
            childViewModel.productId = bundle.getString("product_id") ?: ""
            childViewModel.documentInfoUrl = bundle.getString("document_info_url") ?: ""
            // product_detail_data is read back as the Serializable that start put into the Intent.
            childViewModel.productItem = bundle.getSerializable("product_detail_data") as ProductItem
            setupHeader()
        }
        if(IntentHelper.containsKey("feature_list")){
            childViewModel.slidableItems.value = IntentHelper.getObjectForKey("feature_list") as List<SlidableFragmentDataModel>
        }
        if(IntentHelper.containsKey("product_detail_filter_list")){
            childViewModel.filterList = IntentHelper.getObjectForKey("product_detail_filter_list") as List<ProductDetailFilterItem>?
        }

    }
}
