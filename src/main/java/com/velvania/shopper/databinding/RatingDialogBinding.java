/*
 * Binds a form made of buttons, text inputs, a checkbox and a rating bar. The constructor takes a
 * 26-slot array from the inflated tree, hands slots 1 to 25 to ReviewFormBinding in a fixed order,
 * clears each view's tag, links the root and schedules a first pass. The layout has no variables,
 * includes or observed fields, so the remaining methods only set and clear one dirty flag under
 * the object's lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingDialogBinding extends ReviewFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    /**
     * Starts fully set and is overwritten with 0x1 by the constructor's invalidateAll; zero means
     * no pass is pending.
     */
    private long mDirtyFlags = -1L;

    public RatingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 26 slots: 0 is the root FrameLayout and 1 to 25 are the other tagged
        // views. There are no includes or id lookups, since both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, matching onFieldChange ignoring every change.
        // The casts are positional: slot 1 becomes submitButton, slot 17 the RatingBar and slot 25
        // the plain View dividerView, so any change to the layout's view order must be mirrored
        // here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RatingBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Every resolved view, including the root, has its locating tag cleared; all 25 child
        // fields appear here because none was found by id.
        this.mRootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.headerText.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.dialogLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.nameInput.setTag(null);
        this.commentInput.setTag(null);
        this.photoIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.photoContainer.setTag(null);
        this.reviewContainer.setTag(null);
        this.dateText.setTag(null);
        this.userName.setTag(null);
        this.replyText.setTag(null);
        this.ratingBar.setTag(null);
        this.headerContainer.setTag(null);
        this.titleLabel.setTag(null);
        this.hintText.setTag(null);
        this.counterText.setTag(null);
        this.errorText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed; any non-zero value keeps hasPendingBindings true until
            // executeBindings resets it.
            mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so a pass changes no view content.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
