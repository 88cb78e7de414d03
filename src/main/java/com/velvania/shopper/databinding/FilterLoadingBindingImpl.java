/*
 * Drives a loading screen's views from a LoadingViewModel through Android data binding.
 * setViewModel and the two observed LiveData values each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-reads only the values whose bits
 * are set, and applies them as view visibility. A full invalidation also applies fixed typefaces
 * and an animation. Bits: 0x1 visible LiveData, 0x2 loading LiveData, 0x4 view model, 0x8 full
 * invalidation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velvania.shopper.base.LoadingViewModel;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class FilterLoadingBindingImpl extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids of views without binding tags to their slots in the bindings array; only
     * slots 6 and 7 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_base, 6);
        sViewsWithIds.put(R.id.back_button_base, 7);
    }

    /**
     * Starts with every bit set so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public FilterLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots: index 0 is the root LinearLayout, 1 to 5 are the tagged views, and 6
        // and 7 are the toolbar and back button found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FilterLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two LiveData values are observed, in slots 0
        // and 1.
        super(bindingComponent, root, 2
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
        this.mPrimaryButton.setTag(null);
        this.mContainer.setTag(null);
        this.mTitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mActionContainer.setTag(null);
        this.mIconView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so visibilities are set even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x8 alone passes the 0xd, 0xe and 0x8 checks in
            // executeBindings, so every view is recomputed.
            mDirtyFlags = 8L;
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
            // Slot 0 holds the LiveData from getVisible() and slot 1 the one from getLoading(),
            // matching the registrations in executeBindings.
            case 0 :
                return onRefreshingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelisVisibleIsRefreshing, int fieldId) {
        // fieldId 0 is the value-change notice a LiveData gives; returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelisVisibleIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the view model's generated variable id; any other id changes nothing and returns
        // false.
        if (15 == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside both 0xd and 0xe, so both visibility branches run on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsRefreshingViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        LiveData<Boolean> viewModelIsRefreshing = null;
        Boolean viewModelIsRefreshingGetValue = null;
        boolean viewModelIsRefreshingSafeUnbox = false;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingSafeUnbox = false;

        synchronized (this) {
            // Snapshots and clears the bits in one locked step, so a change arriving while views
            // are updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs when the visible LiveData, the view model or a full invalidation changed; a
            // lone 0x2 from the loading LiveData skips this block and leaves the action container
            // as it was.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.getVisible();
                }
                // Registers the current LiveData in slot 0 so its changes reach onFieldChange;
                // with no view model null is registered, replacing any earlier observation.
                updateLiveDataRegistration(0, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.getValue()
                    viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                }

                // safeUnbox turns a null value into false, so a missing view model or an unset
                // LiveData leaves the action container GONE.
                viewModelIsRefreshingSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsRefreshingGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsRefreshingSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read ViewModel.isRefreshing.getValue() ? View.VISIBLE : View.GONE
                viewModelIsRefreshingViewVISIBLEViewGONE = ((viewModelIsRefreshingSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }

                // A true loading value hides mContainer, while false or null shows it, the inverse
                // of the action container rule.
                viewModelIsLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsLoadingSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read ViewModel.isLoading.getValue() ? View.GONE : View.VISIBLE
                viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingSafeUnbox) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Only a full invalidation reaches here; these styles don't depend on the view model, so
        // they are set once per invalidateAll, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            DataBindingAdatpers.setTypeFace(this.mPrimaryButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.mTitleView, "semi_bold");
            DataBindingAdatpers.setAnimation(this.mIconView, "loading");
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mContainer.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mActionContainer.setVisibility(viewModelIsRefreshingViewVISIBLEViewGONE);
        }
    }

}
