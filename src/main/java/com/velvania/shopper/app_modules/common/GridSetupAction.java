/*
 * Applies a grid layout on the UI thread. BannerSectionHolder hands this one-argument Kotlin
 * lambda to Anko's runOnUiThread. When invoked with a Context, it gives the section's RecyclerView
 * a grid with the given column count and installs the prepared adapter.
 */
package com.velvania.shopper.app_modules.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.Unit;

final class GridSetupAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int columns;
    final BannerSectionHolder sectionHolder;
    final BannerSingleAdapter adapter;

    public final void applyLayout(Context $this$runOnUiThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$runOnUiThread, "$this$runOnUiThread");
        // columns becomes the span count, so each row holds that many banners.
        GridLayoutManager layoutManager = new GridLayoutManager($this$runOnUiThread, columns);
        sectionHolder.getRecyclerView().setHasFixedSize(true);
        sectionHolder.getRecyclerView().setLayoutManager(layoutManager);
        sectionHolder.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public Object invoke(Object obj) {
        applyLayout((Context) obj);
        // Returns Unit to meet the Function1 contract.
        return Unit.INSTANCE;
    }

    GridSetupAction(int columns, BannerSectionHolder sectionHolder, BannerSingleAdapter adapter) {
        super(1);
        this.columns = columns;
        this.sectionHolder = sectionHolder;
        this.adapter = adapter;
    }
}
