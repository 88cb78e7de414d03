/*
 * Splits a flat banner list into pages for a ViewPager2. Each page holds up to columns banners,
 * and binding a page gives its inner RecyclerView a horizontal BannerSingleAdapter over just that
 * slice. The adapter also carries the auto-scroll state that BasketBannerHolder and AutoScrollTask
 * share: a Handler created with the adapter and the runnable stored on it.
 */
package com.velvania.shopper.app_modules.common;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.databinding.ViewPagerRecyclerBinding;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.TypeItem;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public final class BannerViewPagerAdapter extends RecyclerView.Adapter<BannerViewPagerAdapter.ItemViewPagerHolder> {
    private final List<SimpleDynamicItem> banners;
    private final CommonPageItem settings;
    private final Function3<List<TypeItem>, String, String, Unit> itemClickListener;
    /**
     * Starts at -1 and is only read, through getCurrentPosition. BasketBannerHolder compares a
     * bound position against it before it starts auto-scroll.
     */
    private int currentPosition;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * runnables posted to it run on that thread.
     */
    private Handler handler;
    private Runnable autoScrollRunnable;
    private final int columns;
    private final int pageCount;

    public BannerViewPagerAdapter(
            List<SimpleDynamicItem> bannerList,
            CommonPageItem settings,
            Function3<? super List<TypeItem>, ? super String, ? super String, Unit> itemClickListener
    ) {
        this.banners = bannerList;
        this.settings = settings;
        this.itemClickListener = (Function3<List<TypeItem>, String, String, Unit>) itemClickListener;
        this.handler = new Handler();
        this.currentPosition = -1;
        // Column 0 is treated as 1, which also keeps the divisions below from dividing by zero.
        this.columns = (settings.getColumn() == 0) ? 1 : settings.getColumn();
        // Ceiling division. For 7 banners and 3 columns, 7 % 3 = 1, so there are 7 / 3 + 1 = 3
        // pages. For 6 banners there are exactly 2.
        this.pageCount = bannerList.size() % columns != 0 ? bannerList.size() / columns + 1 : bannerList.size() / columns;
    }

    @Override
    public void onBindViewHolder(ItemViewPagerHolder holder, int position) {
        // Bu ViewHolder içinde bir RecyclerView başlatıyoruz
        RecyclerView recyclerView = holder.getBinding().recyclerView;

        // A new inner adapter is built on every bind, so a recycled page holder always shows the
        // slice for its current position.
        BannerSingleAdapter adapter = new BannerSingleAdapter(
                getPageItems(position),
                settings,
                BannerSingleAdapter.Orientation.HORIZONTAL
        );
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns up to columns banners starting at position * columns, and stops at the end of the
     * list. With 7 banners and 3 columns, page 2 gets only index 6.
     */
    private ArrayList<SimpleDynamicItem> getPageItems(int position) {
        ArrayList<SimpleDynamicItem> result = new ArrayList<>();
        for (int i = 0; i < columns; i++) {
            if ((position * columns) + i < banners.size()) {
                result.add(banners.get((position * columns) + i));
            }
        }
        return result;
    }

    @Override
    public ItemViewPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewPagerRecyclerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_viewpager_recyclerview, parent, false);
        return new ItemViewPagerHolder(binding);
    }

    public static final class ItemViewPagerHolder extends RecyclerView.ViewHolder {
        private final ViewPagerRecyclerBinding mBinding;

        public ItemViewPagerHolder(ViewPagerRecyclerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public final ViewPagerRecyclerBinding getBinding() {
            return this.mBinding;
        }


    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final Runnable getAutoScrollRunnable() {
        return this.autoScrollRunnable;
    }

    public final void setAutoScrollRunnable(Runnable autoScrollRunnable) {
        this.autoScrollRunnable = autoScrollRunnable;
    }
}
