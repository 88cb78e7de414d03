/*
 * Counts down a product deal once per second, writing the remaining days, hours and minutes into
 * the holder's three text views through interval. When the time runs out, it hides the deal
 * container and sets the adapter's isTimerRunning to false.
 */
package com.velvania.shopper.app_modules.showcase

import android.os.CountDownTimer
import android.view.View
import com.velvania.shopper.util.interval
import java.util.concurrent.TimeUnit

class IntervalCountDownTimer(
    millisInFuture: Long,
    private val holder: ProductCatalogAdapter.ProductViewHolder,
    private val adapter: ProductCatalogAdapter
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        adapter.isTimerRunning = false
        holder.dealContainer.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {

        holder.dayOfRemaining.text =
            interval(TimeUnit.DAYS, millisUntilFinished).toString()

        holder.hourOfRemaining.text =
            interval(TimeUnit.HOURS, millisUntilFinished).toString()

        holder.minuteOfRemaining.text =
            interval(TimeUnit.MINUTES, millisUntilFinished).toString()
    }
}
