/*
 * Binds a drawer screen: a DrawerLayout root, a toolbar with logo, title and menu icon, a content
 * frame, a fragment frame and a progress layout. Construction maps nine slots, passes them to
 * MainDrawerBinding, clears the binding tags on the drawer, title and menu icon, and calls
 * invalidateAll. On the first pass and after any later invalidateAll, executeBindings gives the
 * title a semi_bold typeface and passes the "loading" key to setAnimation for the menu icon.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velvania.shopper.util.DataBindingAdatpers;

public class MainDrawerBinding2 extends MainDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 are found by id; slots 0 (drawer), 1 (title) and 2 (menu icon) are found
     * through binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.screen, 3);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.toolbar, 4);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.logo, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.child_activity_layout, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.fragment, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.progressBarLayout, 8);
    }
    
    public MainDrawerBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    private MainDrawerBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Superclass order: content frame 6, drawer 0, fragment 7, title 1, logo 5, progress 8,
        // screen 3, menu icon 2, toolbar 4.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (DrawerLayout) bindings[0], (FrameLayout) bindings[7], (TextView) bindings[1], (ImageView) bindings[5], (RelativeLayout) bindings[8], (LinearLayout) bindings[3], (ImageView) bindings[2], (Toolbar) bindings[4]);
        (this.drawerLayout).setTag((Object)null);
        (this.titleText).setTag((Object)null);
        (this.menuIcon).setTag((Object)null);
        // Stores this binding on the root view so it can be retrieved later from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both adapter calls hang on the same dirty bit, so they always run together and never one
        // alone.
        if (((dirtyFlags & 0x1L) != 0x0L)) {
            DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
            // setAnimation receives the ImageView and a string key; its handling of them belongs
            // to DataBindingAdatpers.
            DataBindingAdatpers.setAnimation(this.menuIcon, "loading");
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observed field exists whose change could mark this binding
        // dirty.
        return false;
    }
}
