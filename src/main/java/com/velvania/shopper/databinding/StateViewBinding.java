/*
 * Concrete binding for the bottom sheet layout. It observes six LiveData values from
 * BaseBottomSheetViewModel, turns them into the visibility and text of several views, and sends
 * clicks back to the view model. onFieldChange, setViewModel and invalidateAll each set bits in
 * mDirtyFlags. executeBindings then copies and clears those bits under the lock, re-reads and
 * re-registers only the LiveData whose sections are dirty, and applies the results. Click
 * listeners are ClickHandler objects, each built with a number that handleClick switches on to
 * pick a view model method.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.binding.callback.ClickHandler;
import com.velvania.shopper.sheet.BaseBottomSheetViewModel;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class StateViewBinding extends BaseBottomSheetBinding implements ClickHandler.ClickHandlerContract {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 and 11 of the 12-slot bindings array come from these ids and become topContainer
     * and stateView; slots 0 to 9 are filled without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_header, 10);
        sViewsWithIds.put(R.id.frm_state_view, 11);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * These views have no field in BaseBottomSheetBinding; this class keeps them to attach click
     * listeners.
     */
    private final ImageView mboundView7;
    private final MaterialTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag: bits 0-5 = observed live data, bit 6 = view model, bit 7 = one-time bindings
    private  long mDirtyFlags = -1L;

    public StateViewBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StateViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count: one observer slot per LiveData, numbered 0 to 5 as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (MaterialButton) bindings[9]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.bottomContainer.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.startContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
      setRootTag(root);
        // listeners
        this.mCallback6 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
      // invalidateAll runs after the listeners are built, so the first executeBindings attaches
      // non-null listeners.
      invalidateAll();
    }

    /**
     * Returns true from construction, since the flags start at -1, and false only after
     * executeBindings has cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
      synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
        return false;
    }

    @Override
    public void invalidateAll() {
      synchronized (this) {
        // Only bit 7 is set, yet executeBindings treats it as a full refresh: every mask it tests
        // (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) includes 0x80.
        mDirtyFlags = 128L;
      }
      requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateLiveDataRegistration: 0 getLoading, 1 getLoading3,
      // 2 getMessage2, 3 getSecondTitleVisible, 4 getTitle, 5 getProgressVisible.
      switch (localFieldId) {
        case 0 :
          return onChangeSuperIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 1 :
          return onChangeSuperIsEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 2 :
          return onChangeSuperSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 3 :
          return onChangeSuperHasItems((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 4 :
          return onChangeSuperTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 5 :
          return onChangeSuperIsRetryVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
      return false;
    }
    /**
     * Each onChange method sets the bit of its slot (slot n sets 1 << n, so slot 4 sets 0x10), but
     * only for fieldId 0, and then returns true so that ViewDataBinding requests a rebind; any
     * other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeSuperIsLoading(androidx.lifecycle.MutableLiveData<Boolean> SuperIsLoading, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onChangeSuperIsEmpty(androidx.lifecycle.MutableLiveData<Boolean> SuperIsEmpty, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onChangeSuperTitle(androidx.lifecycle.MutableLiveData<String> SuperTitle, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onChangeSuperHasItems(androidx.lifecycle.MutableLiveData<Boolean> SuperHasItems, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onChangeSuperIsRetryVisible(androidx.lifecycle.MutableLiveData<Boolean> SuperIsRetryVisible, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x20L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onChangeSuperSubtitle(androidx.lifecycle.MutableLiveData<String> SuperSubtitle, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
      }
      return false;
    }

  @Override
  public final void handleClick(int sourceId, View view) {
    // Following the numbers given in the constructor, titleText (1) calls showDismiss and
    // leadingIcon (2) calls showError. mboundView7 (3), mboundView8 (4) and actionButton (5) all
    // call showConfirm. With no view model set, a click does nothing.
    switch (sourceId) {

        case 1: {
            // Read once into a local, so the null check and the call use the same reference even
            // if setViewModel runs in between.
            BaseBottomSheetViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showDismiss();
            }
            break;
        }
        case 2: {
            BaseBottomSheetViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showError();
            }
            break;
        }
        case 3: {
            BaseBottomSheetViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showConfirm();
            }
            break;
        }
        case 4: {
            BaseBottomSheetViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showConfirm();
            }
            break;
        }
        case 5: {
            BaseBottomSheetViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showConfirm();
            }
            break;
        }
    }
  }

    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      // Read once, so every LiveData below comes from the same model. With a null model each slot
      // is registered with null and the derived value falls back to false or null.
      BaseBottomSheetViewModel viewModel = mViewModel;
      String subtitle;
      int subtitleTextVisibility;
      int startContainerVisibility;
      String title;
      int trailingIconVisibility;
      int titleTextVisibility;
      int bottomContainerVisibility;
      // When none of bits 0 to 7 is set, no view is touched, because every mask tested below lies
      // inside 0xff.
      if ((dirtyFlags & 0xffL) != 0) {
        // 0xc1 is 0x80 | 0x40 | 0x1, so this section reruns on a full refresh, a new view model or
        // a change in slot 0; each section below follows the same pattern with its own bit.
        long isLoadingFlags = dirtyFlags & 0xc1L;
        if (isLoadingFlags != 0) {
          LiveData superIsLoading;
          if (viewModel != null) {
            superIsLoading = viewModel.getLoading();
          } else {
            superIsLoading = null;
          }
          // Registering on every rerun points slot 0 at the current model's LiveData, so that
          // later changes set bit 0 through onFieldChange.
          updateLiveDataRegistration(0, superIsLoading);
          // safeUnbox turns null into false. Example: a value of true gives
          // bottomContainerVisibility 8 (GONE); false, null or no view model gives 0 (VISIBLE).
          boolean isLoading = ViewDataBinding.safeUnbox(superIsLoading != null ? (Boolean) superIsLoading.getValue() : null);
          if (isLoadingFlags != 0) {
            dirtyFlags |= isLoading ? 0x200L : 0x100L;
          }
          if (isLoading) {
            bottomContainerVisibility = 8;
          } else {
            bottomContainerVisibility = 0;
          }
        } else {
          // When a section is skipped, its local gets 0 only to satisfy definite assignment; the
          // setter below is guarded by the same mask, so that value is never applied.
          bottomContainerVisibility = 0;
        }
        long isEmptyFlags = dirtyFlags & 0xc2L;
        if (isEmptyFlags != 0) {
          LiveData superIsEmpty;
          if (viewModel != null) {
            superIsEmpty = viewModel.getLoading3();
          } else {
            superIsEmpty = null;
          }
          updateLiveDataRegistration(1, superIsEmpty);
          boolean isEmpty = ViewDataBinding.safeUnbox(superIsEmpty != null ? (Boolean) superIsEmpty.getValue() : null);
          if (isEmptyFlags != 0) {
            dirtyFlags |= isEmpty ? 0x2000L : 0x1000L;
          }
          // This is the reverse of the first section: the trailing icon is shown (0) only when
          // getLoading3 holds true and hidden (8) for false or null.
          if (!isEmpty) {
            trailingIconVisibility = 8;
          } else {
            trailingIconVisibility = 0;
          }
        } else {
          trailingIconVisibility = 0;
        }
        long subtitleFlags = dirtyFlags & 0xc4L;
        if (subtitleFlags != 0) {
          LiveData superSubtitle;
          if (viewModel != null) {
            superSubtitle = viewModel.getMessage2();
          } else {
            superSubtitle = null;
          }
          updateLiveDataRegistration(2, superSubtitle);
          if (superSubtitle != null) {
            subtitle = (String) superSubtitle.getValue();
          } else {
            subtitle = null;
          }
          // Null and empty strings both count as no subtitle. Example: "" has length 0, giving
          // visibility 8; "Sale" has length 4 > 0, giving 0.
          boolean hasSubtitle = (subtitle != null ? subtitle.length() : 0) > 0;
          if (subtitleFlags != 0) {
            dirtyFlags |= hasSubtitle ? 0x20000L : 0x10000L;
          }
          if (!hasSubtitle) {
            subtitleTextVisibility = 8;
          } else {
            subtitleTextVisibility = 0;
          }
        } else {
          subtitle = null;
          subtitleTextVisibility = 0;
        }
        long hasItemsFlags = dirtyFlags & 0xc8L;
        if (hasItemsFlags != 0) {
          LiveData superHasItems;
          if (viewModel != null) {
            superHasItems = viewModel.getSecondTitleVisible();
          } else {
            superHasItems = null;
          }
          updateLiveDataRegistration(3, superHasItems);
          boolean hasItems = ViewDataBinding.safeUnbox(superHasItems != null ? (Boolean) superHasItems.getValue() : null);
          if (hasItemsFlags != 0) {
            dirtyFlags |= hasItems ? 0x8000L : 0x4000L;
          }
          // startContainer is shown only when getSecondTitleVisible holds true; null unboxes to
          // false and hides it.
          if (!hasItems) {
            startContainerVisibility = 8;
          } else {
            startContainerVisibility = 0;
          }
        } else {
          startContainerVisibility = 0;
        }
        // 0xd0 is 0x10 | 0x40 | 0x80. This section sets only the title text; the title's
        // visibility comes from slot 5 below.
        if ((dirtyFlags & 0xd0L) != 0) {
          LiveData superTitle;
          if (viewModel != null) {
            superTitle = viewModel.getTitle();
          } else {
            superTitle = null;
          }
          updateLiveDataRegistration(4, superTitle);
          if (superTitle != null) {
            title = (String) superTitle.getValue();
          } else {
            title = null;
          }
        } else {
          title = null;
        }
        long isRetryVisibleFlags = dirtyFlags & 0xe0L;
        if (isRetryVisibleFlags != 0) {
          LiveData superIsRetryVisible;
          if (viewModel != null) {
            superIsRetryVisible = viewModel.getProgressVisible();
          } else {
            superIsRetryVisible = null;
          }
          updateLiveDataRegistration(5, superIsRetryVisible);
          boolean isRetryVisible = ViewDataBinding.safeUnbox(superIsRetryVisible != null ? (Boolean) superIsRetryVisible.getValue() : null);
          if (isRetryVisibleFlags != 0) {
            dirtyFlags |= isRetryVisible ? 0x800L : 0x400L;
          }
          // true shows titleText (0), while false or null hides it (8), independent of the text
          // taken from slot 4.
          titleTextVisibility = isRetryVisible ? 0 : 8;
        } else {
          titleTextVisibility = 0;
        }
      } else {
        subtitle = null;
        title = null;
        trailingIconVisibility = 0;
        titleTextVisibility = 0;
        bottomContainerVisibility = 0;
        subtitleTextVisibility = 0;
        startContainerVisibility = 0;
      }
      // one-time bindings
      if ((dirtyFlags & 0x80L) != 0) {
        // These listeners and the loading animation are set only while bit 7 is set, i.e. from the
        // initial -1 flags or from invalidateAll; setViewModel alone does not reattach them.
        actionButton.setOnClickListener(mCallback5);
        leadingIcon.setOnClickListener(mCallback2);
        DataBindingAdatpers.setAnimation(trailingIcon, "loading");
        mboundView7.setOnClickListener(mCallback3);
        mboundView8.setOnClickListener(mCallback6);
        titleText.setOnClickListener(mCallback1);
      }
      if ((dirtyFlags & 0xc1L) != 0) {
        bottomContainer.setVisibility(bottomContainerVisibility);
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        trailingIcon.setVisibility(trailingIconVisibility);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        startContainer.setVisibility(startContainerVisibility);
      }
      // titleText gets its text from slot 4 and its visibility from slot 5, so a change to how the
      // title shows involves both sections.
      if ((dirtyFlags & 0xd0L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, title);
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        titleText.setVisibility(titleTextVisibility);
      }
      // Text and visibility come from the same LiveData, so both are applied together under mask
      // 0xc4.
      if ((dirtyFlags & 0xc4L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        subtitleText.setVisibility(subtitleTextVisibility);
      }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the id of the view model variable; other ids return false. Null is accepted, and a
        // value of another type throws ClassCastException.
        if (32 == variableId) {
            setViewModel((BaseBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseBottomSheetViewModel ViewModel) {
        // The model is stored before bit 6 is set, so the next executeBindings reads it and
        // re-registers all six LiveData slots against it.
        this.mViewModel = ViewModel;
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      // notifyPropertyChanged(32) informs property-change listeners on this binding; requestRebind
      // then schedules executeBindings.
      notifyPropertyChanged(32);
      super.requestRebind();
    }
}
