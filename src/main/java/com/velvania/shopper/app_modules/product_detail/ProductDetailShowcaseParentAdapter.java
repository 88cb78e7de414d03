/*
 * Renders showcase sections, each a title above either a nested horizontal product list or a
 * progress bar. convert picks one of three states from the model's ready flag and its list. While
 * loading it shows the spinner and hides the list. When ready with products it attaches a fresh
 * ProductDetailShowcaseProductAdapter that forwards taps to openProduct. When ready but empty it
 * collapses the row to zero size. onViewRecycled drops the nested adapter and layout manager so
 * that a reused row starts without them.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailShowcaseModel;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ProductDetailShowcaseParentAdapter extends BaseQuickAdapter<ProductDetailShowcaseModel, BaseViewHolder> {
    private final String tag = ProductDetailShowcaseParentAdapter.class.getSimpleName();
    private final ArrayList<ProductDetailShowcaseModel> items;
    private final Function1<ProductItem, Unit> openProduct;

    public ProductDetailShowcaseParentAdapter(ArrayList<ProductDetailShowcaseModel> items, Function1<? super ProductItem, Unit> openProduct) {
        super(R.layout.item_product_detail_showcase_parent, items);
        this.items = items;
        // The cast narrows the wildcard so that the same callback can be handed straight to each
        // child adapter, which only invokes it with ProductItem values.
        this.openProduct = (Function1<ProductItem, Unit>) openProduct;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailShowcaseModel item) {
        int ready;
        LinearLayout container = holder != null ? (LinearLayout) holder.getView(R.id.container) : null;
        TextView title_text_view = holder != null ? (TextView) holder.getView(R.id.title_text_view) : null;
        RecyclerView recycler_view = holder != null ? (RecyclerView) holder.getView(R.id.recycler_view) : null;
        ProgressBar progress_bar = holder != null ? (ProgressBar) holder.getView(R.id.progress_bar) : null;

        if (title_text_view != null) {
            title_text_view.setTypeface(FontManager.getTertiaryFont());
        }

        if (title_text_view != null) {
            String title;
            if (item != null) {
                title = item.getTitle();
            } else {
                title = null;
            }

            // A missing section or title shows an empty title instead of the text left from a
            // previously bound section.
            if (title == null)
                title = "";

            title_text_view.setText(title);
        }

        // ready is 1 only for a non-null item whose ready flag is true; a null item takes the
        // loading branch.
        ready = item != null && item.getReady() ? 1 : 0;
        if (ready != 0) {
            if (!item.getList().isEmpty()) {
                // This restores full width and wrapped height, undoing a zero-size collapse that
                // this recycled row may have received from an empty section.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                if (container != null) {
                    container.setLayoutParams(layoutParams);
                }

                if (recycler_view != null) {
                    recycler_view.setVisibility(View.VISIBLE);
                }

                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }

                // A new child adapter and layout manager are built on every bind, so the
                // horizontal scroll position is not kept across rebinds.
                ProductDetailShowcaseProductAdapter adapter = new ProductDetailShowcaseProductAdapter(item.getList(), openProduct);
                LinearLayoutManager manager = new LinearLayoutManager(
                        recycler_view != null ? recycler_view.getContext() : null,
                        LinearLayoutManager.HORIZONTAL,
                        false);

                if (recycler_view != null) {
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(manager);
                    recycler_view.setAdapter(adapter);
                }

                Logger.INSTANCE.d(tag, "İç recyclervew : " + recycler_view);
            } else {
                if (recycler_view != null) {
                    recycler_view.setAdapter(null);
                }

                Logger.INSTANCE.d(tag, "Ürün liste boş olduğu için gizlenecek.");

                // Zero width and height hide the section while keeping it in the list, so adapter
                // positions do not change.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                if (container != null) {
                    container.setLayoutParams(layoutParams);
                }
            }
        } else {
            // While loading, the container's layout params are left as the last bind set them.
            if (recycler_view != null) {
                recycler_view.setAdapter(null);
            }
            if (recycler_view != null) {
                recycler_view.setVisibility(View.GONE);
            }

            if (progress_bar != null) {
                progress_bar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Clearing both here lets the next convert attach new ones without the old child adapter
        // staying attached to a pooled row.
        RecyclerView recycler_view = (RecyclerView) holder.getView(R.id.recycler_view);

        if (recycler_view != null && recycler_view.getAdapter() != null) {
            recycler_view.setAdapter(null);
        }

        if (recycler_view != null && recycler_view.getLayoutManager() != null) {
            recycler_view.setLayoutManager(null);
        }
    }

}
