/*
 * Callback run with a context, which it ignores, that makes the balloon holder's RecyclerView
 * fixed-size and attaches the BalloonAdapter.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.atomic.AtomicReference

internal class LinearRecyclerInit(
    private val holder: ShowcaseBaseAdapter.BalloonViewHolder,
    private val layoutManager: AtomicReference<LinearLayoutManager?>,
    private val adapter: BalloonAdapter,

) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(holder) {
            recyclerView.apply {
                setHasFixedSize(true)
                // The manager is read from the shared reference when this runs, not when it is
                // built, so the reference must be filled first.
                setLayoutManager(this@LinearRecyclerInit.layoutManager.get())
                setAdapter(this@LinearRecyclerInit.adapter)
            }
        }
    }
}
