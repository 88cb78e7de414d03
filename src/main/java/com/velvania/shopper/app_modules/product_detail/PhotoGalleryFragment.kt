/*
 * Shows product photos in a swipeable, zoomable pager with a thumbnail strip that tracks the
 * current page. The photos come from IntentHelper under "image_list", while the starting index
 * arrives in the fragment arguments written by newInstance; without those arguments nothing is
 * loaded. Both adapters wrap the same items list. The page callback clears every isSelected flag,
 * marks the new page and redraws the thumbnails. A thumbnail tap only moves the pager, letting
 * that same callback do the highlighting.
 */
package com.velvania.shopper.app_modules.product_detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl
import com.velvania.storeexpress.R

class PhotoGalleryFragment: BaseFragment2() {

    //region Variables
    private val TAG = PhotoGalleryFragment::class.java.simpleName
    private var position: Int = 0
    private var rotation: Double = 0.0
    /**
     * Shared by both adapters. After setup exactly one entry carries isSelected, and it is the
     * page shown in the pager.
     */
    private val items: ArrayList<SelectableImage> = ArrayList()
    private var exitButton: ImageView? = null
    private var pager: ViewPager2? = null
    private lateinit var previewRecyclerview: RecyclerView
    /**
     * Loaded once in onCreateView and reused on every thumbnail bind; they stay null if the
     * fragment has no context at that point.
     */
    private var selectedBackground: Drawable?=null
    private var unselectedBackground: Drawable?=null
    private var thumbnailAdapter: ThumbnailAdapter?=null
    //endregion

    //region Life Cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView: View = inflater.inflate(R.layout.fragment_photo_gallery, container, false)
        context?.let {
            selectedBackground = ContextCompat.getDrawable(it, R.drawable.background_preview_image_selected)
            unselectedBackground = ContextCompat.getDrawable(it, R.drawable.background_preview_image_unselected)
        }
        //getting intent data
        arguments?.let {
            position = it.getInt("position")
            rotation = it.getDouble("rotation")
            // If the stored object cannot be treated as a list of ProductImageItem, the exception
            // is logged and the gallery keeps whatever entries were added before it, each starting
            // unselected.
            try {
                if (IntentHelper.containsKey("image_list")) {
                    val imageList = IntentHelper.getObjectForKey("image_list") as List<ProductImageItem>
                    imageList?.forEach {
                        items.add(SelectableImage(it, false))
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "imagelist List ProductImageItem convert edilemiyor.")
            }
        }
        //initialize views
        exitButton = mView.findViewById<ImageView>(R.id.exit)
        pager = mView.findViewById<ViewPager2>(R.id.view_pager)
        previewRecyclerview = mView.findViewById(R.id.recycler_view)!!
        // With no images neither adapter is attached, so the pager and the strip stay empty while
        // the exit button still works.
        if(items.isNotEmpty()){
            //setting selected image
            items[position].isSelected = true
            //initialize adapters
            val photoPagerAdapter = PhotoPagerAdapter(items)
            thumbnailAdapter = ThumbnailAdapter(items)
            //pager settings
            previewRecyclerview.setHasFixedSize(true)
            pager?.adapter = photoPagerAdapter
            previewRecyclerview.adapter = thumbnailAdapter
            pager?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                // Example: swiping to page 2 clears all flags, marks items[2], scrolls the strip
                // to index 2 and rebinds every thumbnail so only that one gets selectedBackground.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    Logger.d(TAG, "new position : $position")
                    items.forEach {
                        it.isSelected = false
                    }
                    items[position].isSelected = true
                    previewRecyclerview.smoothScrollToPosition(position)
                    thumbnailAdapter?.notifyDataSetChanged()
                }
            })
            // Runs after the callback is registered, so a page change caused by jumping to the
            // start index also updates the thumbnails.
            pager?.currentItem=position
        }
        exitButton?.setOnClickListener {
            activity?.onBackPressed()
        }
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region PhotoPagerAdapter Class
    private inner class PhotoPagerAdapter(private val imageList: List<SelectableImage>): BaseQuickAdapter<SelectableImage, BaseViewHolder>(R.layout.photo_view, imageList) {

        override fun convert(holder: BaseViewHolder?, item: SelectableImage?) {
            // Loads defaultImageSizeDetail into a PhotoView, which gives each page pinch-zoom.
            val photo = holder?.getView<PhotoView>(R.id.photo)
            val path: String = item?.image?.defaultImageSizeDetail ?: ""
            photo?.let { loadUrl(it, path) }
        }
    }
    //endregion

    //region ThumbnailAdapter Class
    private inner class ThumbnailAdapter(private val imageList: List<SelectableImage>):BaseQuickAdapter<SelectableImage, BaseViewHolder>(R.layout.item_preview_photo, imageList) {

        override fun convert(holder: BaseViewHolder?, item: SelectableImage?) {
            // Binding reads isSelected each time, which is why the page callback can restyle the
            // whole strip with notifyDataSetChanged alone.
            val imageView = holder?.getView<ImageView>(R.id.image)
            val url = Tool.encodeTurkishCharactersInUrl(
                item?.image?.defaultImageSizeDetail
            )
            imageView?.let {
                loadUrl(
                    it,
                    url ?: ""
                )
            }
            val background = holder?.getView<FrameLayout>(R.id.container)
            background?.background  = if(item?.isSelected == true) selectedBackground else unselectedBackground
            holder?.itemView?.setOnClickListener {
                // SelectableImage is a plain class, so indexOf matches by reference and returns
                // this entry's own index, e.g. 2 for the third thumbnail; the pager change then
                // fires the page callback.
                val position = imageList.indexOf(item)
                pager?.currentItem = position
            }
        }

    }
    //endregion

    //region Data Class
    private class SelectableImage(val image: com.velvania.shopper.model.ProductImageItem, var isSelected: Boolean)
    //endregion

    //region Factory
    companion object {
        /**
         * Only position and rotation travel in the arguments; the image list must already sit in
         * IntentHelper under "image_list" when onCreateView runs.
         */
        fun newInstance(position: Int, rotation: Double): PhotoGalleryFragment {
            val fragment = PhotoGalleryFragment()
            // arguments
            val args = Bundle()
            args.putInt("position", position)
            args.putDouble("rotation", rotation)
            fragment.arguments = args
            return fragment
        }
    }
    //endregion
}
