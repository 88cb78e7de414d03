/*
 * Counts three kinds of user event in integer counters kept through Share, and starts ReviewHelper
 * once an event's counter has reached its threshold. Each call to handleEvent either increments
 * the stored counter or, on an exact match, initializes the review on the given activity and
 * removes the key, so counting restarts from 0.
 */
package com.velvania.shopper;

import android.app.Activity;

import com.velvania.shopper.util.ReviewHelper;
import com.velvania.shopper.util.Share;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewTrigger {
   public static final Companion Companion = new Companion();

    /**
     * The threshold is the stored count that triggers the review, so the review comes on event
     * threshold + 1. Example for APP_OPENED_X_TIMES: calls 1 to 9 raise the counter from 0 to 9,
     * the 10th call finds 9 and starts the review, and the 11th call starts again from 0 and
     * stores 1.
     */
    public enum ReviewEvent {
        APP_OPENED_X_TIMES(9),
        SEARCHED_X_TIMES(14),
        OPENED_PRODUCT_DETAIL_X_TIMES(29);

        private final int threshold;

        ReviewEvent(int threshold) {
            this.threshold = threshold;
        }

        public final int getThreshold() {
            return threshold;
        }
    }

   public static final class Companion {
      private Companion() {
      }
   }

    /**
     * Both arguments are checked through Intrinsics, and a null throws before any counter is read
     * or changed.
     */
    public final void handleEvent(ReviewEvent key, Activity activity) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (key) {
            case APP_OPENED_X_TIMES:
                Share objShare = Share.INSTANCE;
                if (objShare.getInt("pref_app_opened_x_times", 0) == key.getThreshold()) {
                    ReviewHelper.INSTANCE.initialize(activity);
                    objShare.remove("pref_app_opened_x_times");
                } else {
                    objShare.put("pref_app_opened_x_times", objShare.getInt("pref_app_opened_x_times", 0) + 1);
                }
                break;
            case SEARCHED_X_TIMES:
                Share objShare2 = Share.INSTANCE;
                if (objShare2.getInt("pref_searched_x_times", 0) == key.getThreshold()) {
                    ReviewHelper.INSTANCE.initialize(activity);
                    objShare2.remove("pref_searched_x_times");
                } else {
                    objShare2.put("pref_searched_x_times", objShare2.getInt("pref_searched_x_times", 0) + 1);
                }
                break;
            case OPENED_PRODUCT_DETAIL_X_TIMES:
                Share objShare3 = Share.INSTANCE;
                if (objShare3.getInt("pref_opened_product_detail_10_times", 0) == key.getThreshold()) {
                    ReviewHelper.INSTANCE.initialize(activity);
                    objShare3.remove("pref_opened_product_detail_10_times");
                } else {
                    objShare3.put("pref_opened_product_detail_10_times", objShare3.getInt("pref_opened_product_detail_10_times", 0) + 1);
                }
                break;
            default:
                break;
        }
    }
}
