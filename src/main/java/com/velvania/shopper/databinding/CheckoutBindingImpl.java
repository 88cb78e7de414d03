/*
 * Binds a checkout screen to a view model by observing three LiveData values: a total, a loading
 * flag and a balance. Each change sets a bit in dirtyFlags and schedules a rebind. executeBindings
 * then snapshots and clears those bits, rereads only the values whose own bit, the view-model bit
 * or the initial-bind bit is set, and pushes them into the views. On the initial bind it also
 * applies typefaces, a loading animation and a text watcher on amountInput, and that watcher
 * writes edited amounts back into the balance LiveData, closing a two-way loop.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.app_modules.hopi.HopiViewModel;
import com.velvania.shopper.custom_views.CurrencyEdittext;
import com.velvania.shopper.util.DataBindingAdatpers;

public class CheckoutBindingImpl extends HopiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout contentFrame;

  @NonNull
  private final TextView totalText2;

  @NonNull
  private final RelativeLayout couponContainer;

  @NonNull
  private final LinearLayout emptyCartContainer;

  @NonNull
  private final TextView discountText;

  @NonNull
  private final TextView taxText;

  @NonNull
  private final TextView grandTotalText;

  /**
   * Built in the constructor and attached to amountInput only during the initial bind; it carries
   * edits from the field back into the view model.
   */
  private InverseBindingListener priceWatcher;
  // 0x1 total, 0x2 loading, 0x4 balance, 0x8 view model, 0x10 initial bind
  private  long dirtyFlags = -1L;

  public CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree once and returns a 25-slot array of views, which the
    // private constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resetting to the initial-bind bit alone still gives a full refresh, because every update
        // mask below (0x19, 0x1a, 0x1c) includes 0x10.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is the
    // total, 1 the loading flag and 2 the balance. Any other slot returns false and causes no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onTotalChanged((MutableLiveData<Double>) object, fieldId);
      case 1 :
        return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onDiscountChanged((MutableLiveData<Double>) object, fieldId);
    }
    return false;
  }

  private boolean onTotalChanged(MutableLiveData<Double> TotalLiveData, int fieldId) {
    // fieldId 0 reports a change of the whole observed object, which is what a LiveData emission
    // delivers, and returning true asks the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingChanged(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Despite the method name, slot 2 is registered to the view model's balance LiveData, so this
   * runs on balance updates, including those written by priceWatcher.
   */
  private boolean onDiscountChanged(MutableLiveData<Double> DiscountLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false, telling the caller this
        // layout did not consume the variable.
        if (7 == variableId) {
            setViewModel((HopiViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  public void setViewModel(@Nullable HopiViewModel viewModel) {
    // mViewModel lives in the superclass. Setting bit 0x8 makes the next executeBindings reread
    // all three LiveData values from the new model and move their observers to it.
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The pending bits are copied and cleared under the lock, so a change arriving during the bind
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HopiViewModel viewModel = mViewModel;
    // These defaults stand when the model or its LiveData is null: the total and the balance fall
    // back to 0.0 and loading falls back to false.
    MutableLiveData<Double> viewModelTotalLiveData = null;
    double viewModelTotalLiveDataValue = 0.0;
    MutableLiveData<Boolean> viewModelLoadingLiveData = null;
    boolean viewModelLoadingLiveDataValue = false;
    MutableLiveData<Double> viewModelDiscountLiveData = null;
    double viewModelDiscountLiveDataValue = 0.0;
    int viewModelLoadingViewGoneViewVisible = 0;
    int viewModelLoadingViewVisibleViewGone = 0;

    // 0x1f is the union of all five pending bits; if none of them is set, no LiveData is read.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 = 0x10 | 0x8 | 0x1, so the total is reread on the initial bind, on a new view
        // model, or when the total LiveData emits.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelTotalLiveData = viewModel.getTotalLiveData();
                }
                // This is called even with a null LiveData so that the observer from a previous
                // model is removed when the model changes or goes away.
                updateLiveDataRegistration(0, viewModelTotalLiveData);

                if (viewModelTotalLiveData != null) {
                    Double viewModelTotalLiveDataGetValue = viewModelTotalLiveData.getValue();

                    // safeUnbox turns a null value into 0.0, so a LiveData that holds no value yet
                    // displays as zero.
                    viewModelTotalLiveDataValue = ViewDataBinding.safeUnbox(viewModelTotalLiveDataGetValue);
                }
        }
        // 0x1a = 0x10 | 0x8 | 0x2 applies the same rule to the loading flag.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoadingLiveData);

                if (viewModelLoadingLiveData != null) {
                    Boolean viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();

                    viewModelLoadingLiveDataValue = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelLoadingLiveDataValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // Example: loading true gives emptyCartContainer GONE and couponContainer VISIBLE,
                // and loading false gives the reverse, so exactly one of the two is shown.
                viewModelLoadingViewGoneViewVisible = ((viewModelLoadingLiveDataValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelLoadingViewVisibleViewGone = ((viewModelLoadingLiveDataValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1c = 0x10 | 0x8 | 0x4 applies the same rule to the balance LiveData held in slot 2.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    viewModelDiscountLiveData = viewModel.getBalanceLiveData();
                }
                updateLiveDataRegistration(2, viewModelDiscountLiveData);

                if (viewModelDiscountLiveData != null) {
                    Double viewModelDiscountLiveDataGetValue = viewModelDiscountLiveData.getValue();
                    viewModelDiscountLiveDataValue = ViewDataBinding.safeUnbox(viewModelDiscountLiveDataGetValue);
                }
        }
    }
    // This runs only on the initial bind (0x10), because the typefaces, the animation and the text
    // watcher do not depend on any observed value.
    if ((dirtyFlags & 0x10L) != 0) {
        DataBindingAdatpers.setTypeFace(this.subtitleText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.quantityText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.priceText, "medium");
        DataBindingAdatpers.setTypeFace(this.totalText2, "bold");
        DataBindingAdatpers.setTypeFace(this.discountText, "bold");
        DataBindingAdatpers.setTypeFace(this.taxText, "bold");
        DataBindingAdatpers.setTypeFace(this.grandTotalText, "bold");
        DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.amountInput, "bold");
        // The three nulls leave the before, on and after text callbacks unset, so only
        // priceWatcher is called, once for every text change in amountInput.
        TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null,
            priceWatcher);
        DataBindingAdatpers.setTypeFace(this.totalText, "medium");
        DataBindingAdatpers.setAnimation(this.iconImage, "loading");
        DataBindingAdatpers.setTypeFace(this.firstLabel, "medium");
        DataBindingAdatpers.setTypeFace(this.secondLabel, "medium");
        DataBindingAdatpers.setTypeFace(this.thirdLabel, "medium");
    }
    // Visibility is reapplied only when the loading flag or its source may have changed.
    if ((dirtyFlags & 0x1aL) != 0) {
        this.couponContainer.setVisibility(viewModelLoadingViewVisibleViewGone);
        this.emptyCartContainer.setVisibility(viewModelLoadingViewGoneViewVisible);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // grandTotalText shows the total LiveData value, not the balance.
        DataBindingAdatpers.setBinaryPriceWithZero(this.grandTotalText, viewModelTotalLiveDataValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
            // This pushes the balance into amountInput. A user edit stored by priceWatcher also
            // comes back through here, because its setValue marks bit 0x4.
            DataBindingAdatpers.setDouble(this.amountInput, viewModelDiscountLiveDataValue);
    }
  }

  private CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
       Object[] bindings) {
    // The 3 is the number of observed local fields, matching slots 0 to 2 in onFieldChange. Each
    // cast ties one bindings slot to a superclass view parameter in declaration order.
    super(bindingComponent, root, 3
        , (MaterialButton) bindings[19]
        , (RecyclerView) bindings[21]
        , (RecyclerView) bindings[23]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[12]
        , (RelativeLayout) bindings[24]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[22]
        , (TextView) bindings[13]
        , (CurrencyEdittext) bindings[8]
        , (TextView) bindings[10]
        , (ScrollView) bindings[17]
        , (ImageView) bindings[16]
        , (RelativeLayout) bindings[18]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.contentFrame = (FrameLayout) bindings[0];
    // These calls clear the binding tags that mapBindings matched on, so the bound views carry no
    // leftover tag.
    this.contentFrame.setTag(null);
    this.firstLabel.setTag(null);
    this.priceText.setTag(null);
    this.quantityText.setTag(null);
    this.secondLabel.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.totalText.setTag(null);
    this.totalText2 = (TextView) bindings[14];
    this.totalText2.setTag(null);
    this.couponContainer = (RelativeLayout) bindings[15];
    this.couponContainer.setTag(null);
    this.emptyCartContainer = (LinearLayout) bindings[2];
    this.emptyCartContainer.setTag(null);
    this.discountText = (TextView) bindings[6];
    this.discountText.setTag(null);
    this.taxText = (TextView) bindings[7];
    this.taxText.setTag(null);
    this.thirdLabel.setTag(null);
    this.grandTotalText = (TextView) bindings[9];
    this.grandTotalText.setTag(null);
    
    this.priceWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Writes the edited amount back into the view model's balance
          double valueDouble = DataBindingAdatpers.getTextAsDouble(amountInput);
          // The text is parsed with getTextAsDouble. If the view model or its balance LiveData is
          // null the value is dropped; otherwise setValue fires onDiscountChanged and a rebind.
          HopiViewModel viewModel = mViewModel;
          boolean viewModelJavaLangObjectNull = false;
          MutableLiveData<Double> viewModelDiscountLiveData = null;
          boolean viewModelDiscountLiveDataJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

                viewModelDiscountLiveData = viewModel.getBalanceLiveData();

                viewModelDiscountLiveDataJavaLangObjectNull = (viewModelDiscountLiveData) != (null);
              if (viewModelDiscountLiveDataJavaLangObjectNull) {

                  viewModelDiscountLiveData.setValue(valueDouble);
              }
          }
      }
  };
    this.iconImage.setTag(null);
    this.amountInput.setTag(null);
    // setRootTag links this binding to its root view so it can be retrieved from that view later,
    // and invalidateAll then schedules the initial bind.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      // The ids listed here fill slots 17 to 24, which hold views that have no binding expression
      // and are found by id.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.velvania.storeexpress.R.id.scroll_view, 17);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.toolbar, 18);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.back_button, 19);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.cart_campaign_container, 20);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.campaign_for_my_cart_recycler_view, 21);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.other_campaign_container, 22);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.campaign_other_recycler_view, 23);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.confirm_button, 24);
  }
}
