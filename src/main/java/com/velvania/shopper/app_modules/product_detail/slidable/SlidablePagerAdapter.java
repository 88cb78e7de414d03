/*
 * Supplies ViewPager2 with one product detail page per entry of a descriptor list, building each
 * page's fragment from a shared bundle of product data. The page count and the page kind at each
 * position both come from the descriptor list, so its order is the order of the pages. Each page
 * kind reads only the part of SlidableData it needs: the filter items, the product item, or one of
 * the two URLs. SlidableData is an immutable value type whose equality, hash and text form cover
 * all five of its fields.
 */
package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velvania.shopper.app_modules.product_comment.ProductCommentFragment;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.data.SlidableFragmentDataModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter that renders product detail tabs (features, comments, etc.).
 */
public final class SlidablePagerAdapter extends FragmentStateAdapter {
    /**
     * Stored by reference, so later changes to the caller's list change what the pager reads for
     * counts and page kinds.
     */
    private final List<SlidableFragmentDataModel> slidableItems;
    private final SlidableData dataProvider;

    /**
     * Each argument is checked for null before anything is stored, so a null list or data object
     * fails during construction rather than when a page is built.
     */
    public SlidablePagerAdapter(FragmentActivity fragmentActivity, List<SlidableFragmentDataModel> list, SlidableData slidableData) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(slidableData, "data");
        this.slidableItems = list;
        this.dataProvider = slidableData;
    }

    @Override
    public Fragment createFragment(int position) {
        // The descriptor's type at this position picks the fragment; e.g. a list of [description,
        // commentList] gives a description page at position 0 and a comments page at position 1.
        switch(this.slidableItems.get(position).getType()) {
            case allFeatures:
                return ProductFeaturesFragment.Companion.newInstance(this.dataProvider.getFilterList());
            case commentList:
                return ProductCommentFragment.Companion.newInstance(this.dataProvider.getProductItem());
            case technicalDescription:
                // Both description kinds share ProductDescriptionFragment: the technical one loads
                // the document info URL with false, the plain one below loads the detail URL with
                // true.
                return ProductDescriptionFragment.Companion.newInstance(this.dataProvider.getDocumentInfoUrl(), false);
            case installmentList:
                return InstallmentListFragment.Companion.newInstance(this.dataProvider.getProductItem());
            case description:
                return ProductDescriptionFragment.Companion.newInstance(this.dataProvider.getDetailUrl(), true);
            default:
                // Reached only for a type value that none of the cases above name.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getItemCount() {
        return this.slidableItems.size();
    }

    /**
     * productId takes part in equals, hashCode and toString but has no getter, so pages cannot
     * read it.
     */
    public static final class SlidableData {
        private final String productId;
        private final String detailUrl;
        private final String documentInfoUrl;
        private final ProductItem productItem;
        private final List<ProductDetailFilterItem> filterList;

        public SlidableData(String productId, String detailUrl, String documentInfoUrl, ProductItem productItem, List<ProductDetailFilterItem> filterList) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intrinsics.checkNotNullParameter(detailUrl, "detailUrl");
            Intrinsics.checkNotNullParameter(documentInfoUrl, "documentInfoUrl");
            Intrinsics.checkNotNullParameter(productItem, "productItem");
            Intrinsics.checkNotNullParameter(filterList, "filterList");
            this.productId = productId;
            this.detailUrl = detailUrl;
            this.documentInfoUrl = documentInfoUrl;
            this.productItem = productItem;
            this.filterList = filterList;
        }

        public final String getDetailUrl() {
            return this.detailUrl;
        }

        public final String getDocumentInfoUrl() {
            return this.documentInfoUrl;
        }

        public final List<ProductDetailFilterItem> getFilterList() {
            return this.filterList;
        }

        public final ProductItem getProductItem() {
            return this.productItem;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SlidableData)) {
                return false;
            }
            final SlidableData data = (SlidableData) other;
            // Compares field by field with null-tolerant equality, and all five fields must match.
            return Intrinsics.areEqual(this.productId, data.productId)
                    && Intrinsics.areEqual(this.detailUrl, data.detailUrl)
                    && Intrinsics.areEqual(this.documentInfoUrl, data.documentInfoUrl)
                    && Intrinsics.areEqual(this.productItem, data.productItem)
                    && Intrinsics.areEqual(this.filterList, data.filterList);
        }

        @Override
        public int hashCode() {
            // Folds the five field hashes with the 31 multiplier in declaration order, over the
            // same fields equals compares, so equal objects hash alike; the constructor checks
            // keep every field non-null, so no null guard is needed here.
            return (((((((this.productId.hashCode() * 31) + this.detailUrl.hashCode()) * 31) + this.documentInfoUrl.hashCode()) * 31) + this.productItem.hashCode()) * 31) + this.filterList.hashCode();
        }

        @Override
        public String toString() {
            return "Data(productId=" + this.productId + ", detailUrl=" + this.detailUrl + ", documentInfoUrl=" + this.documentInfoUrl + ", productItem=" + this.productItem + ", filterList=" + this.filterList + ')';
        }
    }
}
