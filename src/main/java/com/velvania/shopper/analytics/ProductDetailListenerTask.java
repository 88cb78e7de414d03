/*
 * Sends no analytics event. It only passes its ProductClickData to the listener's onProductClick()
 * and skips silently when no listener is set. The listener is read when the task runs, not when it
 * is built.
 */
package com.velvania.shopper.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ProductDetailListenerTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ProductClickData $product;

    public final void notifyListener(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onProductClick(this.$product);
        }
    }

    @Override
    public Object invoke(Object p1) {
        notifyListener((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ProductDetailListenerTask(AnalyticsLogger.ProductClickData productClickData) {
        super(1);
        this.$product = productClickData;
    }
}
