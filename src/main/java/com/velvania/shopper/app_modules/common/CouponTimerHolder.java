/*
 * Shows a 24-hour coupon countdown in a list row. bind styles the progress bar. When the cached
 * coupon has a create timestamp, bind draws the countdown at once and runs a CountDownTimer that
 * redraws it every second through tick and updateCountdown. When the timer ends and more than 24
 * hours have passed, the cached coupon is replaced with a new KuponYagmuru. Clicks run the
 * callback only while the coupon is unused.
 */
package com.velvania.shopper.app_modules.common;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.model.data.KuponYagmuru;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Time;
import com.velvania.storeexpress.R;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

public final class CouponTimerHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    private final ProgressBar progressBar;

    /**
     * Kept per holder so that a rebind can cancel the timer the previous bind started.
     */
    private CountDownTimer countDownTimer;

    /**
     * Lets the anonymous CountDownTimer reach the private updateCountdown.
     */
    public static final void tick(CouponTimerHolder holder) {
        holder.updateCountdown();
    }

    public CouponTimerHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.text_kupon_yagmuru);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.text_kupon_yagmuru)");
        this.textView = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.progress_bar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.progress_bar)");
        this.progressBar = (ProgressBar) findViewById2;
    }

    /**
     * Computes the time left until the create timestamp plus 86,400,000 ms (24 hours) and splits
     * it into days, hours, minutes and seconds. Days are left out of the text. For 3,723,000 ms
     * left, that is 0 days, 1 hour, 2 minutes and 3 seconds. Does nothing when there is no
     * timestamp.
     */
    private final void updateCountdown() {
        ShopperSettingsCache settings = ShopperSettingsCache.INSTANCE;
        if (settings.getCouponYagmuru().getCreateTimestamp() != null) {
            Long createTimestamp = settings.getCouponYagmuru().getCreateTimestamp();
            long end = (createTimestamp != null ? (long) createTimestamp : (long) 0) + (long) 86400000;
            long millisTotal = end - Time.INSTANCE.getCurrentTime();
            long days = TimeUnit.MILLISECONDS.toDays(millisTotal);
            long afterDays = millisTotal - TimeUnit.DAYS.toMillis(days);
            long hours = TimeUnit.MILLISECONDS.toHours(afterDays);
            long afterHours = afterDays - TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(afterHours);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes));
            Long createTimestamp2 = settings.getCouponYagmuru().getCreateTimestamp();
            long millis = (createTimestamp2 != null ? (long) createTimestamp2 : (long) 0) + (long) 86400000;
            // The bar spans the 24-hour window in ms. Progress is the time elapsed since creation,
            // because millis - 86400000 is the create timestamp again. For example, 6 hours
            // elapsed gives 21,600,000, a quarter of the bar. The secondary progress stays full.
            this.progressBar.setMax(86400000);
            this.progressBar.setProgress((int) (Time.INSTANCE.getCurrentTime() - (millis - 86400000L)));
            this.progressBar.setSecondaryProgress(86400000);
            // ProgressBar.setMin exists only from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                ProgressBar progressBar = this.progressBar;
                progressBar.setMin(0);
            }
            textView.setText(itemView.getContext().getString(R.string.salla_kazan) + " - " + ExtensionKt.toZeroFix(hours) + ":" + ExtensionKt.toZeroFix(minutes) + ":" + ExtensionKt.toZeroFix(seconds));
        }
    }

    /**
     * A used coupon shows a success toast instead of running the callback. An unused one runs
     * onClick when it is not null.
     */
    private static void onItemClick(Function0 onClick, CouponTimerHolder this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!ShopperSettingsCache.INSTANCE.getCouponYagmuru().isUsed()) {
            if (onClick != null) {
                onClick.invoke();
            }
        } else {
            Toasty.success(this$0.itemView.getContext(), R.string.used).show();
        }
    }

    public final void bind(Function0<Unit> onClick) {
        // The progress is tinted with the main color at alpha 125, over a fully opaque secondary
        // layer.
        progressBar.setProgressTintList(ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(ColorsAndBackgrounds.INSTANCE.getAppMainColor(), 125)));
        progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getAppMainColor()));
        ShopperSettingsCache settings = ShopperSettingsCache.INSTANCE;
        CountDownTimer countDownTimer;
        if (settings.getCouponYagmuru().getCreateTimestamp() != null) {
            // Draws once right away so the text is correct before the first one-second tick.
            updateCountdown();
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch, 0, 0, 0);
            textView.setCompoundDrawablePadding(10);
            // RecyclerView reuses holders, so the timer from an earlier bind is cancelled before a
            // new one replaces it.
            countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Long createTimestamp = settings.getCouponYagmuru().getCreateTimestamp();
            // The timer runs for the milliseconds left in the 24-hour window.
            long millis = (createTimestamp != null ? (long) createTimestamp : (long) 0) + (long) 86400000 - Time.INSTANCE.getCurrentTime();
            countDownTimer = new CountDownTimer(millis, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tick(CouponTimerHolder.this);
                }

                @Override
                public void onFinish() {
                    ShopperSettingsCache settingsCache = ShopperSettingsCache.INSTANCE;
                    if (settingsCache.getCouponYagmuru().getCreateTimestamp() != null) {
                        Long createTimestamp = settingsCache.getCouponYagmuru().getCreateTimestamp();
                        // Checks the elapsed time again with the system clock, and clears the
                        // coupon only once more than 24 hours have passed.
                        if (System.currentTimeMillis() - (createTimestamp != null ? (long) createTimestamp : (long) 0) > (long) 86400000) {
                            settingsCache.setCouponYagmuru(new KuponYagmuru());
                        }
                    }
                }
            };
            this.countDownTimer = countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            // Without a timestamp the bar is shown full, and the text has neither a countdown nor
            // the stopwatch icon.
            progressBar.setMax(1);
            progressBar.setProgress(1);
            progressBar.setSecondaryProgress(1);
            textView.setText(itemView.getContext().getResources().getString(R.string.salla_kazan));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        itemView.setOnClickListener((view) -> CouponTimerHolder.onItemClick(onClick, this, view));
    }
}
