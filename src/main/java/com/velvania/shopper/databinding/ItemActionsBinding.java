/*
 * Concrete binding for a row of four action items, each with an icon and a text, in containers
 * found by id. The only variable is the selectable flag. setVariable and setSelectable store it
 * and mark it dirty, while invalidateAll marks the fixed part. executeBindings reads and clears
 * the flags under the lock before touching any view. The favorite icon is refreshed in either
 * case, while the typefaces and the other three custom icons are reapplied only after a full
 * invalidation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ItemActionsBinding extends QuadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 12 of the 13-slot bindings array come from these ids; slot 0 is the root, and
     * slots 1 to 8 hold the icons and texts, which are filled without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_container, 9);
        sViewsWithIds.put(R.id.add_favorite_container, 10);
        sViewsWithIds.put(R.id.add_price_alarm_container, 11);
        sViewsWithIds.put(R.id.add_stock_alarm_container, 12);
    }
    // views
    private final LinearLayout mboundView0;
    // dirty flag: bit 0 = selectable, bit 1 = one-time bindings
    private  long mDirtyFlags = -1L;

    public ItemActionsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.item1Icon.setTag(null);
        this.item1Text.setTag(null);
        this.item2Icon.setTag(null);
        this.item2Text.setTag(null);
        this.item3Icon.setTag(null);
        this.item3Text.setTag(null);
        // The root LinearLayout has no field in the superclass, so this class keeps it itself.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.item4Icon.setTag(null);
        this.item4Text.setTag(null);
      setRootTag(root);
      invalidateAll();
    }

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
        // Sets only bit 1. executeBindings still refreshes the favorite icon, because that update
        // tests mask 3, which covers both bits.
        mDirtyFlags = 2L;
      }
      requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // The cast unboxes to a primitive boolean, so a null or non-Boolean value throws here
            // instead of returning false.
            setSelectable((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectable(boolean Value) {
      // The value is stored before the flag is set, so the next executeBindings reads the new
      // value.
      this.selectable = Value;
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      boolean selectable =  this.selectable;
      // Example: after setSelectable(true) alone the flags are 1. 1 & 3 is non-zero, so the icon
      // updates; 1 & 2 is zero, so the typefaces and icons below are not reapplied.
      if ((dirtyFlags & 3L) != 0) {
        DataBindingAdatpers.setTagCustomFavoriteIcon(this.item1Icon, selectable);
      }
      if ((dirtyFlags & 2L) != 0) {
        DataBindingAdatpers.setTypeFace(this.item1Text, "medium");
        DataBindingAdatpers.setTagCustomIcon(this.item2Icon, "price_alarm");
        DataBindingAdatpers.setTypeFace(this.item2Text, "medium");
        DataBindingAdatpers.setTagCustomIcon(this.item3Icon, "stock_alarm");
        DataBindingAdatpers.setTypeFace(this.item3Text, "medium");
        DataBindingAdatpers.setTagCustomIcon(this.item4Icon, "share");
        DataBindingAdatpers.setTypeFace(this.item4Text, "medium");
      }
    }
}
