/*
 * Binds one order-detail item to a form layout. Setting the item marks bit 0x1, and
 * executeBindings then copies the item's product name into firstText. The first bind after
 * construction also applies typefaces to six text views. No observable fields are tracked, so only
 * setOrderDetail or invalidateAll cause a rebind.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvania.shopper.model.OrderDetailItem;
import com.velvania.shopper.util.DataBindingAdatpers;

public class OrderDetailItemBindingImpl2 extends OrderFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView productNameText;

  /**
   * Bit 0x1 means a new item was set and 0x2 means a full initial bind; the starting value of -1
   * marks every bit pending until the first bind clears it.
   */
  private  long dirtyFlags = -1L;

  public OrderDetailItemBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 13-slot array: slots 7 to 12 come from the id map in the static block
    // and the rest from binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 alone triggers every step, since the 0x3 mask used for the product name also
        // covers it.
        dirtyFlags = 0x2L;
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

  /**
   * No local fields are registered (the constructor passes a count of 0), so nothing can report a
   * field change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String itemProductName = null;
    OrderDetailItem item = this.mItem;

    // 0x3 = 0x1 | 0x2, so the name is reread on a new item or on a full bind; with a null item it
    // stays null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
            itemProductName = item.getProductName();
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        DataBindingAdatpers.setTypeFace(this.fifthText, "bold");
        DataBindingAdatpers.setTypeFace(this.firstText, "bold");
        DataBindingAdatpers.setTypeFace(this.fourthText, "medium");
        DataBindingAdatpers.setTypeFace(this.productNameText, "bold");
        DataBindingAdatpers.setTypeFace(this.secondText, "bold");
        DataBindingAdatpers.setTypeFace(this.thirdText, "bold");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The product name goes into firstText, while productNameText only receives a typeface. A
        // null name clears the text.
        TextViewBindingAdapter.setText(this.firstText, itemProductName);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setOrderDetail, and other ids are reported as not handled.
        if (7 == variableId) {
            setOrderDetail((OrderDetailItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  public void setOrderDetail(@Nullable OrderDetailItem OrderDetail) {
    // mItem is declared in the superclass. The rebind is scheduled here, not run.
    this.mItem = OrderDetail;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  private OrderDetailItemBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Zero observed fields are passed. Each cast pins a bindings slot to a superclass view
    // parameter, so the order must match that constructor's parameter list.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[7]
        , (ImageView) bindings[8]
        , (EditText) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[4]
        , (Spinner) bindings[11]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (Spinner) bindings[10]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.productNameText = (TextView) bindings[5];
    this.productNameText.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    this.fifthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // These ids fill slots 7 to 12 for views that carry no binding expression and are located by
      // id.
      sViewsWithIds.put(com.velvania.storeexpress.R.id.check_box, 7);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.image, 8);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.quantity_spinner_container, 9);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.spinner, 10);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.reason_spinner, 11);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.note, 12);
  }
}
