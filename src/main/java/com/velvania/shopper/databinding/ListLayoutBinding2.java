/*
 * Exposes the five views of a list screen (three LinearLayouts, a RecyclerView and a ListView) as
 * final fields. A subclass passes them in once through the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout linearCenter;

    @NonNull
    public final LinearLayout linearEnd;

    @NonNull
    public final LinearLayout linearStart;

    @NonNull
    public final RecyclerView recyclerOrders;

    @NonNull
    public final ListView spinnerTime;

    /**
     * The parameters are in alphabetical field order, not layout order, so a subclass has to pick
     * each view from its own array slot to match.
     */
    protected ListLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearCenter
        , LinearLayout linearEnd
        , LinearLayout linearStart
        , RecyclerView recyclerOrders
        , ListView spinnerTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearCenter = linearCenter;
        this.linearEnd = linearEnd;
        this.linearStart = linearStart;
        this.recyclerOrders = recyclerOrders;
        this.spinnerTime = spinnerTime;
    }

}
