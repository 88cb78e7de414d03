/*
 * Counts down to an offer's expiry once per second, writing the remaining days, hours, minutes and
 * seconds into ProductDetailActivity's content binding. When time runs out it hides the warranty,
 * attribute and exchange sections and shows the expired message in the seller area.
 */
package com.velvania.shopper.app_modules.product_detail

import android.os.CountDownTimer
import android.view.View
import com.velvania.shopper.util.interval
import com.velvania.storeexpress.R
import java.util.concurrent.TimeUnit

class ExpiryCountDownTimer(millisInFuture: Long, private val activity: ProductDetailActivity) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // When the binding is null, every safe-call update here and in onTick is skipped.
        val binding = activity.getContentBinding()
        binding?.warrantyContainer?.visibility = View.GONE
        binding?.attributeContainer?.visibility = View.GONE
        binding?.sellerContainer?.visibility = View.VISIBLE
        binding?.exchangeRoot?.visibility = View.GONE
        binding?.sellerName?.text = activity.resources.getString(R.string.opportunity_has_expired)
    }

    override fun onTick(millisUntilFinished: Long) {
        val binding = activity.getContentBinding()
        binding?.ratingText?.text = interval(TimeUnit.DAYS, millisUntilFinished).toString()
        binding?.discountText?.text = interval(TimeUnit.HOURS, millisUntilFinished).toString()
        binding?.brandText?.text = interval(TimeUnit.MINUTES, millisUntilFinished).toString()
        binding?.exchangeStatus?.text = interval(TimeUnit.SECONDS, millisUntilFinished).toString()
    }
}
