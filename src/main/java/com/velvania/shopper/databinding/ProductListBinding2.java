/*
 * Binds a product list screen whose slot-2 view contains the included layout_search_bar layout as
 * a nested ImageItemBinding, alongside a swipe-to-refresh list, a shimmer placeholder, a toolbar
 * and bottom buttons. Construction maps thirteen slots, registers the nested binding as contained,
 * clears tags and calls invalidateAll, which also invalidates the nested binding. Changes reported
 * by the nested binding arrive through onFieldChange as local field 0 and set bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings applies nothing of its own but forwards the pass to
 * the nested binding, and hasPendingBindings reports pending work in either binding.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;

public class ProductListBinding2 extends ProductListBinding  {

    /**
     * Sized 13 to match the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final LinearLayout mBottomBar;
    
    private long mDirtyFlags = -1L;
    
    static {
        // The include sits inside the view at slot 2 and its binding goes into slot 3; the layout
        // name and id tell mapBindings which binding to create for it.
        sIncludes.setIncludes(2, new String[] { "layout_search_bar" }, new int[] { 3 }, new int[] { com.velvania.storeexpress.R.layout.layout_search_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.base_container, 4);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tool_bar_relative, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.search_bar_extra_action_container, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.search_bar_extra_action_badge, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.search_bar_extra_action_view, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.bottom_page_up_button, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.bottom_action_button, 12);
    }
    
    public ProductListBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private ProductListBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // An observed-field count of 1 reserves local field 0 for the included search bar; slot 3
        // arrives already as an ImageItemBinding rather than a view.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[4], (ImageView) bindings[12], (ImageView) bindings[11], (ImageItemBinding) bindings[3], (MySlowlyRecyclerview) bindings[10], (View) bindings[7], (FrameLayout) bindings[6], (ImageView) bindings[8], (ShimmerFrameLayout) bindings[1], (SwipeRefreshLayout) bindings[9], (RelativeLayout) bindings[5]);
        // Marks the nested binding as contained by this one, so its rebind requests are forwarded
        // to this binding instead of being scheduled on their own.
        this.setContainedBinding(this.includedToolbar);
        this.mRootLayout = (FrameLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        this.mBottomBar = (LinearLayout)bindings[2];
        (this.mBottomBar).setTag((Object)null);
        (this.shimmerLayout).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 is left for changes reported by the
            // nested binding.
            this.mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well keeps it dirty, so the forwarded pass in
        // executeBindings rebinds its views too.
        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }
    
    private boolean onChangeSearchBar(final ImageItemBinding imageItemBinding, final int n) {
        // fieldId 0 is the all-properties id; a change to any single property of the nested
        // binding is ignored here.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept.
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Local field 0 is the included search bar, the only observed field given the count of 1.
        switch (localFieldId) {
            case 0: {
                return this.onChangeSearchBar((ImageItemBinding) o, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The nested binding runs its own pending bindings here, after this binding's flags have
        // been cleared.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after leaving the lock, so this binding's monitor is not held while the nested
        // binding takes its own.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
