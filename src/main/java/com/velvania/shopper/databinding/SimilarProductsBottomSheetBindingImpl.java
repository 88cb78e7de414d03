/*
 * Shows either the list or an empty-state container for the similar-products sheet, driven by the
 * empty-state LiveData of a SimilarProductsViewModel. A change in that LiveData, setting the view
 * model, or invalidateAll sets bit 0x1, 0x2 or 0x4 and requests a rebind. executeBindings takes
 * and clears the bits, registers the current LiveData, reads its value and sets the two views'
 * visibility opposite each other.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velvania.shopper.app_modules.favorite.SimilarProductsViewModel;

public class SimilarProductsBottomSheetBindingImpl extends SimilarProductsBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // All three views come from binding tags: slot 0 is the root FrameLayout, 1 the recycler
        // view and 2 the container.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    public SimilarProductsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimilarProductsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, holds the empty-state LiveData.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[2]
                , (com.velvania.shopper.custom_views.MySlowlyRecyclerview) bindings[1]
        );
        this.container.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData from getEmptyState(); fieldId 0 marks its value change as bit
            // 0x1.
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the view model's generated variable id; other ids return false.
        if (32 == variableId) {
            setViewModel((SimilarProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SimilarProductsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies within the 0x7 mask, so the next pass re-reads the LiveData from the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int recyclerViewVisibility = 0;
        Boolean viewModelEmptyStateGetValue = null;
        boolean viewModelEmptyStateSafeUnbox = false;
        int containerVisibility = 0;
        LiveData<Boolean> viewModelEmptyState = null;


        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimilarProductsViewModel viewModel = this.viewModel;
        // 0x7 covers every bit this class sets in mDirtyFlags, so any change recomputes both
        // visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                // Registers the current LiveData, or null with no view model, replacing any
                // earlier observation so a replaced view model's LiveData no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    viewModelEmptyStateGetValue = viewModelEmptyState.getValue();
                }


                // A null view model or value unboxes to false, which hides the container and shows
                // the list; true does the reverse, so empty state true gives container VISIBLE and
                // recycler GONE.
                viewModelEmptyStateSafeUnbox = ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEmptyStateSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // the empty state shows the container and hides the list
                recyclerViewVisibility = ((viewModelEmptyStateSafeUnbox) ? (View.GONE) : (View.VISIBLE));
                containerVisibility = ((viewModelEmptyStateSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both visibilities are set together so the two views are never shown at once.
            this.container.setVisibility(containerVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }

}
