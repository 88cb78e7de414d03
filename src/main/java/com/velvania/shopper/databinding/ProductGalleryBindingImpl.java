/*
 * Binds a product gallery screen that contains two included layouts, a search bar and an
 * empty-gallery view, each with its own child binding. The parent passes invalidation down to both
 * children, counts their pending work as its own, and runs their bindings at the end of every
 * executeBindings. Its own bits are 0x1 and 0x2, set when a child reports a change, and 0x4 for
 * full invalidation, the only bit that leads to view work here: semi-bold typefaces on the title
 * and footer and a loading animation on the empty icon.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductGalleryBindingImpl extends HomeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 23 slots as mapBindings; the search bar layout is included inside the
        // view in slot 1 with its binding in slot 7, and the empty-gallery layout inside slot 4
        // with its binding in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[] {"layout_search_bar"}, new int[] {7}, new int[] {R.layout.layout_search_bar});
        sIncludes.setIncludes(4, new String[] {"empty_product_gallery"}, new int[] {8}, new int[] {R.layout.empty_product_gallery});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.back_button, 10);
        sViewsWithIds.put(R.id.base_container, 11);
        sViewsWithIds.put(R.id.filter_bar_container, 12);
        sViewsWithIds.put(R.id.grid_type_button, 13);
        sViewsWithIds.put(R.id.sort_container, 14);
        sViewsWithIds.put(R.id.sort_activated_view, 15);
        sViewsWithIds.put(R.id.filter_container, 16);
        sViewsWithIds.put(R.id.filter_activated_view, 17);
        sViewsWithIds.put(R.id.empty_view_container, 18);
        sViewsWithIds.put(R.id.recycler_view_widget, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.progress_bar_layout, 21);
        sViewsWithIds.put(R.id.bottom_page_up_button, 22);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout baseContainer;

    @NonNull
    private final LinearLayout filterBar;

    public ProductGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root FrameLayout, 1 to 6 are tagged views, 7 and 8 the included bindings,
        // and 9 to 22 views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ProductGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 2, matching the two slots onFieldChange handles.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[22]
                , (com.velvania.shopper.databinding.ImageItemBinding) bindings[7]
                , (com.velvania.shopper.databinding.BaseTextBinding) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (android.view.View) bindings[17]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[21]
                , (com.velvania.shopper.custom_views.MySlowlyRecyclerview) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
        );
        // Links each child binding to this parent, so a rebind request from either child is
        // forwarded here.
        this.setContainedBinding(mSearchBar);
        this.setContainedBinding(includedBinding);
        this.mTitleView.setTag(null);
        this.mBottomBar.setTag(null);
        this.baseContainer = (FrameLayout) bindings[0];
        this.baseContainer.setTag(null);
        this.filterBar = (LinearLayout) bindings[4];
        this.filterBar.setTag(null);
        this.mShimmerLayout.setTag(null);
        this.mEmptyIcon.setTag(null);
        this.mFooterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, then invalidates both children too, so one call
            // refreshes the whole screen.
            mDirtyFlags = 4L;
        }
        mSearchBar.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, which is released before the children are asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mSearchBar.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the search bar binding and slot 1 the empty-gallery binding; each
                // handler marks its bit only when fieldId is 0.
                return onSearchBarChanged((com.velvania.shopper.databinding.ImageItemBinding) object, fieldId);
            case 1 :
                return onEmptyGalleryChanged((com.velvania.shopper.databinding.BaseTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSearchBarChanged(ImageItemBinding SearchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyGalleryChanged(BaseTextBinding EmptyGallery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only full invalidation sets these fixed styles; a child change (0x1 or 0x2) goes
        // straight to the child passes below.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingAdatpers.setTypeFace(this.mTitleView, "semi_bold");
            DataBindingAdatpers.setAnimation(this.mEmptyIcon, "loading");
            DataBindingAdatpers.setTypeFace(this.mFooterText, "semi_bold");
        }
        // Runs each child's pending bindings after the parent's own, on every pass whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(mSearchBar);
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

}
