/*
 * Two-way binds the password change form to a PasswordChangeFields object. Going from model to
 * view, setFields registers and stores the object, sets dirty bit 0x1 and requests a rebind;
 * executeBindings then reads the three passwords and writes them into the inputs. Going from view
 * to model, three InverseBindingListeners copy each input's text into the matching setter when it
 * changes. They are attached as text watchers only in the first full pass, which is triggered by
 * bit 0x2 from invalidateAll. That same pass also sets the typefaces and the progress animation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velvania.shopper.model.data.PasswordChangeFields;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class PasswordChangeFormBinding extends PasswordChangeBinding {

    // Inverse Binding Event Handlers
    private InverseBindingListener passwordConfirmInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordConfirmInputInputTextId = TextViewBindingAdapter.getTextString(PasswordChangeFormBinding.this.passwordConfirmInput);
            PasswordChangeFields fields = PasswordChangeFormBinding.this.mFields;

            if ((fields) != null) {
                fields.setNewPasswordConfirm(((String) passwordConfirmInputInputTextId));
            }
        }
    };
    /**
     * The same copy for the new password input, going to setNewPassword; it is dropped when
     * mFields is null.
     */
    private InverseBindingListener newPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPasswordInputInputTextId = TextViewBindingAdapter.getTextString(PasswordChangeFormBinding.this.passwordNewInput);
            PasswordChangeFields fields = PasswordChangeFormBinding.this.mFields;

            if ((fields) != null) {
                fields.setNewPassword(((String) newPasswordInputInputTextId));
            }
        }
    };
    /**
     * Copies the old password input into setOldPasword, again only when a fields object is
     * attached.
     */
    private InverseBindingListener passwordOldInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordOldInputInputTextId = TextViewBindingAdapter.getTextString(PasswordChangeFormBinding.this.passwordOldInput);
            PasswordChangeFields fields = PasswordChangeFormBinding.this.mFields;

            if ((fields) != null) {
                fields.setOldPasword(((String) passwordOldInputInputTextId));
            }
        }
    };
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public PasswordChangeFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12: slot 0 is the root, slots 1 to 6 are views located by tag, and slots 7 to 11
        // are the id-mapped views listed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The three TextInputLayouts, the close icon and the progress bar layout occupy slots 7 to
        // 11; they are passed to the parent but no expression in executeBindings touches them.
        sViewsWithIds.put(R.id.password_old_input, 7);
        sViewsWithIds.put(R.id.password_new_input, 8);
        sViewsWithIds.put(R.id.password_confirm_input, 9);
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.progress_bar_layout, 11);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot filled by updateRegistration(0, Fields) in setFields;
        // notifications for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onFieldsChange((PasswordChangeFields) object, fieldId);
        }
        return false;
    }
    private boolean onFieldsChange(PasswordChangeFields object, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty and returns true, which makes the base class
            // schedule a rebind; any other property id returns false and leaves the views as they
            // are.
            case 0:  {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 2 is bit 0x2 alone. Because the text block tests 0x3, a full invalidation
            // runs both the one-time setup and the text copy: 2 & 0x2 and 2 & 0x3 are both
            // nonzero.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted, and it is the same id that setFields passes to
        // notifyPropertyChanged; any other id returns false.
        if (7 == variableId) {
            setFields((PasswordChangeFields) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFields(@Nullable PasswordChangeFields Fields) {
        // Observation of slot 0 moves to the new object (or stops when it is null) before mFields
        // is replaced, so change events from the previous object are no longer tracked.
        updateRegistration(0, Fields);
        this.mFields = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once; if it is null, the three strings stay null and null is what gets
        // passed to setText.
        PasswordChangeFields fields = mFields;
        java.lang.String fieldsNewPassword = null;
        java.lang.String fieldsNewPasswordConfirm = null;
        java.lang.String fieldsOldPasword = null;
        // Mask 0x3 covers a new or changed model (0x1) as well as a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (fields != null) {
                    // read fields.newPassword
                    fieldsNewPassword = fields.getNewPassword();
                    // read fields.newPasswordConfirm
                    fieldsNewPasswordConfirm = fields.getNewPasswordConfirm();
                    // read fields.oldPasword
                    fieldsOldPasword = fields.getOldPasword();
                }
        }
        // Only invalidateAll sets 0x2, and setFields adds just 0x1, so the typefaces, text
        // watchers and animation are set up once after construction and not on later model
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            DataBindingAdatpers.setTypeFace(this.submitButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.passwordConfirmInput, "medium");
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput
                    , null
                    , null
                    , null
                    , passwordConfirmInputandroidTextAttrChanged);
            DataBindingAdatpers.setTypeFace(this.passwordNewInput, "medium");
            TextViewBindingAdapter.setTextWatcher(this.passwordNewInput
                    , null
                    , null
                    , null
                    , newPasswordInputandroidTextAttrChanged);
            DataBindingAdatpers.setTypeFace(this.passwordOldInput, "medium");
            TextViewBindingAdapter.setTextWatcher(this.passwordOldInput
                    , null
                    , null
                    , null
                    , passwordOldInputandroidTextAttrChanged);
            DataBindingAdatpers.setAnimation(this.progressBar, "loading");
            DataBindingAdatpers.setTypeFace(this.title, "bold");
        }
        // Runs on every pass that has either bit set, so attaching a different fields object
        // overwrites whatever is currently shown in the inputs.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.passwordConfirmInput, fieldsNewPasswordConfirm);
            TextViewBindingAdapter.setText(this.passwordNewInput, fieldsNewPassword);
            TextViewBindingAdapter.setText(this.passwordOldInput, fieldsOldPasword);
        }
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

    private PasswordChangeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot 0. Tagged slots run title 1, old
        // input 2, new input 3, confirm input 4, submit 5, progress bar 6, while the parent's
        // parameter order starts with submit, so slot 5 comes first.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[5]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[10]
            , (EditText) bindings[4]
            , (TextInputLayout) bindings[9]
            , (EditText) bindings[3]
            , (TextInputLayout) bindings[8]
            , (EditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            );
        // Only the tag-located views and the root are cleared; the id-mapped views had no binding
        // tag to remove.
        this.submitButton.setTag(null);
        this.rootFrame.setTag(null);
        this.passwordConfirmInput.setTag(null);
        this.passwordNewInput.setTag(null);
        this.passwordOldInput.setTag(null);
        this.progressBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
