/*
 * Binds a profile header layout. It looks up 22 views, hands most of them to the superclass as
 * public fields and keeps two text views privately. Its bind pass acts only on the initial-bind
 * bit 0x2 set by invalidateAll, applying semi-bold, medium or bold typefaces to eight text views
 * and the action button. onFieldChange treats slot 0 as the profile, and variable id 7 stores the
 * profile in the inherited mViewModel field.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velvania.shopper.app_modules.profile.AccountVariables;
import com.velvania.shopper.util.DataBindingAdatpers;

public class ProfileHeaderBindingImpl extends ProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final TextView nameText2;

  @NonNull
  private final TextView emailText2;

  /**
   * Bit 0x1 is set by onProfileChanged and bit 0x2 by invalidateAll; the starting value of -1
   * leaves every bit pending.
   */
  private long dirtyFlags = -1L;

  public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 22 slots: 10 to 21 from the id map in the static block and the others from
    // binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set here, and it is the one bit executeBindings tests.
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only local field, matching the count of 1 passed to the superclass.
    switch (localFieldId) {
      case 0 :
        return onProfileChanged((AccountVariables) object, fieldId);
    }
    return false;
  }

  private boolean onProfileChanged(AccountVariables Profile, int fieldId) {
    // fieldId 0 reports a change of the whole object; the bit is recorded, and returning true
    // schedules a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setViewModel, and other ids return false.
        if (7 == variableId) {
            setViewModel((AccountVariables) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  public void setViewModel(@Nullable AccountVariables profile) {
    this.mViewModel = profile;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a change that arrives mid-bind is kept
    // for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x2 is the initial-bind bit, so these typefaces are applied once after construction and
    // again after any later invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
        DataBindingAdatpers.setTypeFace(this.actionButton, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.emailText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.emailText2, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.subtitleText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.footerText, "medium");
        DataBindingAdatpers.setTypeFace(this.nameText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.nameText2, "bold");
        DataBindingAdatpers.setTypeFace(this.phoneText, "semi_bold");
        DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
    }
  }

  private ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // One observed local field is passed. The casts tie bindings slots to superclass fields in
    // constructor order, with slot 0 being the root CoordinatorLayout.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[4]
        , (AppBarLayout) bindings[10]
        , (ImageView) bindings[16]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[7]
        , (ImageView) bindings[19]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[18]
        , (Button) bindings[3]
        , (ImageView) bindings[12]
        , (ProgressBar) bindings[20]
        , (RecyclerView) bindings[21]
        , (Toolbar) bindings[11]
        , (ImageView) bindings[15]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[13]
        );
    // These calls clear the tags that mapBindings matched on, for the views that were found by
    // tag.
    this.actionButton.setTag(null);
    this.coordinator.setTag(null);
    this.emailText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    this.nameText.setTag(null);
    // nameText2 and emailText2 come from slots 1 and 2 and stay private, so only this class styles
    // them.
    this.nameText2 = (TextView) bindings[1];
    this.nameText2.setTag(null);
    this.emailText2 = (TextView) bindings[2];
    this.emailText2.setTag(null);
    this.phoneText.setTag(null);
    this.titleText.setTag(null);
    // setRootTag ties the binding to its root view, and invalidateAll then schedules the first
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // These ids fill slots 10 to 21 for views found by id rather than by binding tag.
      sViewsWithIds.put(com.velvania.storeexpress.R.id.app_bar_layout, 10);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.tool_bar, 11);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.logo, 12);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.welcome_container, 13);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.account_container, 14);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.user_icon, 15);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.arrow, 16);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.language_currency_container, 17);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.ll_country, 18);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.country_icon, 19);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.pb_country_icon, 20);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 21);
  }
}
