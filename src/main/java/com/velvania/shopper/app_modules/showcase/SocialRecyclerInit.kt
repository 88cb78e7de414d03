/*
 * Callback run with a context, which it ignores, that sets up the social media carousel. It makes
 * the RecyclerView fixed-size, attaches the LinearLayoutManager held in the shared reference and
 * the ProductCarouselAdapter, and colors the container background.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import java.util.concurrent.atomic.AtomicReference

internal class SocialRecyclerInit(
    private val recycler: ShowcaseBaseAdapter.RecyclerContainerViewHolder,
    private val layoutManager: AtomicReference<LinearLayoutManager?>,
    private val adapter: ProductCarouselAdapter
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(recycler) {
            recyclerView.apply {
                setHasFixedSize(true)
                // The manager is read when this runs, so the reference must be filled before
                // invoke.
                setLayoutManager(this@SocialRecyclerInit.layoutManager.get())
                setAdapter(this@SocialRecyclerInit.adapter)
            }
            recyclerContainer.setBackgroundColor(ColorsAndBackgrounds.socialMediaBackgroundColor)
        }
    }
}
