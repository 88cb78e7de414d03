package com.velvania.shopper.app_modules.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import g.u;

final class GridSetupAction extends g.b0.d.n implements g.b0.c.l_2 {
    final int columns;
    final BannerSectionHolder sectionHolder;
    final BannerSingleAdapter adapter;

    public final void applyLayout(Context $this$runOnUiThread) {
        g.b0.d.m_2.h($this$runOnUiThread, "$this$runOnUiThread");
        GridLayoutManager layoutManager = new GridLayoutManager($this$runOnUiThread, columns);
        sectionHolder.getRecyclerView().setHasFixedSize(true);
        sectionHolder.getRecyclerView().setLayoutManager(layoutManager);
        sectionHolder.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public Object d(Object obj) {
        applyLayout((Context) obj);
        return u.a;
    }

    GridSetupAction(int columns, BannerSectionHolder sectionHolder, BannerSingleAdapter adapter) {
        super(1);
        this.columns = columns;
        this.sectionHolder = sectionHolder;
        this.adapter = adapter;
    }
}
