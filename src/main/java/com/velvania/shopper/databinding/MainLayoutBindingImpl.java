/*
 * Concrete binding for the main layout, extending MainNavigationBinding, and the only binding here
 * that handles a variable. setVariable routes id 7 to setViewModel, which stores the
 * ShopViewModel, ORs in dirty bit 0x1, notifies property 7 and requests a rebind. Only the bottom
 * navigation view is found by id; the other seven views come from slots 2 to 8 and have their tags
 * cleared. executeBindings reads nothing from the stored view model.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.ShopViewModel;
import com.velvania.storeexpress.R;

public class MainLayoutBindingImpl extends MainNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the only view matched by resource id; the constructor casts it to
        // BottomNavigationView.
        sViewsWithIds.put(R.id.bottom_navigation_view, 1);
    }

    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Starts with all bits set, so the binding is pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public MainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus eight views up to bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Tags are cleared on the seven views in slots 2 to 8, but not on the bottom navigation
        // view, which is matched by id.
        this.homeContainer.setTag(null);
        this.cartContainer.setTag(null);
        this.navContainer.setTag(null);
        this.badgeText.setTag(null);
        this.contentLayout.setTag(null);
        this.overlayLayout.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-invalidate bit, kept apart from the view-model bit 0x1, so both
            // can be pending at once as 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only id accepted, and it is the same id sent to notifyPropertyChanged below;
        // any other id returns false.
        if (7 == variableId) {
            // Null passes through the cast, but a value of any other type throws
            // ClassCastException.
            setViewModel((ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShopViewModel viewModel) {
        // mViewModel is inherited from MainNavigationBinding and is replaced on every call.
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2; for example, right after construction the flags go from
            // 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 7 changed.
        notifyPropertyChanged(7);
        // Schedules a rebind, so that executeBindings later clears the new bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because super received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits; no view is updated from the view model.
            mDirtyFlags = 0;
        }
    }
}
