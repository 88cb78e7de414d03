/*
 * Shows the icons of a "socialmedia" section as square images, one-eighth of the screen width
 * each. Tapping an icon opens the item's url with an ACTION_VIEW intent. A null item list shows no
 * icons, because the count is then 0.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

/** Social media icons of a "socialmedia" showcase section; a tap opens the item's url. */
class ProductCarouselAdapter(
    private val items: ArrayList<IndexItem.OptionsBean>?
) : RecyclerView.Adapter<ProductCarouselAdapter.IconHolder>() {

    class IconHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        val imageView = ImageView(parent.context)
        /**
         * On a 1080 px wide screen, for example, each icon is 135 by 135 px, padding included.
         */
        val size = parent.resources.displayMetrics.widthPixels / 8
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        imageView.setPadding(8, 8, 8, 8)
        return IconHolder(imageView)
    }

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        // With a null list the count is 0, so binding is never reached; the return only satisfies
        // the nullable type.
        val item = items?.get(position) ?: return
        holder.imageView.loadUrl(Tool.encodeTurkishCharactersInUrl(item.image))
        holder.imageView.setOnClickListener { view ->
            try {
                // startActivity throws when no app can handle the uri; the catch logs it, so the
                // tap does nothing instead of crashing.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            } catch (exception: Exception) {
                Logger.d("ProductCarouselAdapter", exception.message)
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
