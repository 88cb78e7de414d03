/*
 * Two-way binds a login form to a LoginDataItem: executeBindings copies its email, phone, password
 * and activeButtonName into four text views, and inverse listeners copy edited text back into the
 * item. setLoginDataItem registers the item as observable slot 0, so its property changes reach
 * onFieldChange, which sets a dirty bit per property. executeBindings then snapshots and clears
 * the bits under the object lock and touches only the views whose mask intersects them. Bit 0x20,
 * set only by invalidateAll, forces every read and write and also attaches the text watchers and
 * the closeIcon animation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoginFormBindingImpl extends LoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 37 are found by view id. Slots 0 to 5 are not listed here; they are the tagged
     * views that take bound values, which makes up the 38-slot array built in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.container, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.email_login_form, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.decision_bar, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.decision_phone_container, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.decision_phone, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.line_bottom_phone_decision, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.decision_email_container, 12);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.decision_email, 13);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.line_bottom_email_decision, 14);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.email_frame_layout, 15);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.email_image_view, 16);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.phone_container, 17);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.country_code_picker, 18);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.password_frame_layout, 19);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.password_image_view, 20);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.password_input_layout, 21);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.forgot_password, 22);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.options_layout, 23);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.signin, 24);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sign_up_dealer, 25);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sign_up_text_view, 26);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sign_up, 27);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.desc_multi, 28);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.facebook, 29);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.login_facebook_icon_image_view, 30);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.login_facebook_text_view, 31);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.fb_button, 32);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.google, 33);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.login_google_icon_image_view, 34);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.login_google_text_view, 35);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.progressBarLayout, 36);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.fragment, 37);
    }
    // views
    private final android.widget.FrameLayout mFormRoot;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mActiveButtonNameListener = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the watcher attached in executeBindings sees titleText change, and copies
        // the current text into the item's activeButtonName.
        @Override
        public void onChange() {
            // Inverse of loginDataItem.activeButtonName
            //         is loginDataItem.setActiveButtonName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            // loginDataItem != null
            boolean loginDataItemJavaLangObjectNull = false;
            // loginDataItem
            com.velvania.shopper.model.LoginDataItem loginDataItem = mLoginDataItem;



            // Reading mLoginDataItem once into a local keeps the null check and the setter call on
            // the same object even if setLoginDataItem swaps the field in between. With no item
            // attached, the edit is dropped.
            loginDataItemJavaLangObjectNull = (loginDataItem) != (null);
            if (loginDataItemJavaLangObjectNull) {




                // If the item then reports this property change, onChangeLoginDataItem sets 0x10
                // and the next pass writes the same text back. TextViewBindingAdapter.setText
                // leaves the view untouched when the text already matches, which ends the round
                // trip.
                loginDataItem.setActiveButtonName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Pairs with executeBindings, which fills inputEditText from getEmail, so edits to
     * inputEditText flow back through setEmail.
     */
    private androidx.databinding.InverseBindingListener mEmailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginDataItem.email
            //         is loginDataItem.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            // localize variables for thread safety
            // loginDataItem != null
            boolean loginDataItemJavaLangObjectNull = false;
            // loginDataItem
            com.velvania.shopper.model.LoginDataItem loginDataItem = mLoginDataItem;



            loginDataItemJavaLangObjectNull = (loginDataItem) != (null);
            if (loginDataItemJavaLangObjectNull) {




                loginDataItem.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Watches passwordEditText and writes its text back through setPassword, the reverse of the
     * 0x29 path in executeBindings.
     */
    private androidx.databinding.InverseBindingListener mPasswordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginDataItem.password
            //         is loginDataItem.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // loginDataItem != null
            boolean loginDataItemJavaLangObjectNull = false;
            // loginDataItem
            com.velvania.shopper.model.LoginDataItem loginDataItem = mLoginDataItem;



            loginDataItemJavaLangObjectNull = (loginDataItem) != (null);
            if (loginDataItemJavaLangObjectNull) {




                loginDataItem.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Watches emailEditText and writes its text to phone. executeBindings fills emailEditText from
     * getPhone under mask 0x25, so this view and phone are bound both ways.
     */
    private androidx.databinding.InverseBindingListener mPhoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginDataItem.phone
            //         is loginDataItem.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            // loginDataItem
            com.velvania.shopper.model.LoginDataItem loginDataItem = mLoginDataItem;
            // loginDataItem != null
            boolean loginDataItemJavaLangObjectNull = false;



            loginDataItemJavaLangObjectNull = (loginDataItem) != (null);
            if (loginDataItemJavaLangObjectNull) {




                loginDataItem.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 38-slot array, placing
     * tagged views by their tag index and the listed ids by sViewsWithIds.
     */
    public LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setLoginDataItem uses it through
        // updateRegistration(0, ...). Each cast must match the view type at that slot, and the
        // order must follow LoginBinding's constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.hbb20.CountryCodePicker) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.facebook.login.widget.LoginButton) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags that mapBindings used to locate the bound views frees each view's tag.
        // setRootTag then stores this binding on the root so it can be found from the view.
        this.titleText.setTag(null);
        this.inputEditText.setTag(null);
        this.mFormRoot = (android.widget.FrameLayout) bindings[0];
        this.mFormRoot.setTag(null);
        this.passwordEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        // Starts with bit 0x20 so that the first pass reads every property and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x20 alone is enough because every mask in
                // executeBindings includes it, so any pending property bits are redundant under
                // it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value, which lasts only
            // until the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the LoginDataItem, is observed; any other slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginDataItem((com.velvania.shopper.model.LoginDataItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true after setting the bit for a recognized property id, which makes the base class
     * schedule a rebind. Unknown ids return false and leave the views as they are.
     */
    private boolean onChangeLoginDataItem(com.velvania.shopper.model.LoginDataItem LoginDataItem, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bits already pending from earlier notifications until
                    // executeBindings consumes them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // loginDataItem.email
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // loginDataItem.phone
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // loginDataItem.password
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // loginDataItem.activeButtonName
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one this binding accepts. A value of another type fails the
        // cast with ClassCastException, and any other id returns false.
        if (7 == variableId) {
            setLoginDataItem((com.velvania.shopper.model.LoginDataItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginDataItem(com.velvania.shopper.model.LoginDataItem LoginDataItem) {
        // Registering first moves the observer from any previous item to the new one, so the old
        // item can no longer set dirty bits. Passing null only unregisters.
        updateRegistration(0, LoginDataItem);
        this.mLoginDataItem = LoginDataItem;
        synchronized(this) {
            // Bit 0x1 hits every mask below, so all four properties are re-read from the new item.
            // Bit 0x20 is not set, so the watchers are not re-attached.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding, which is itself observable, that variable 7
        // changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes flagged after this point survive into the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginDataItemPhone = null;
        java.lang.String loginDataItemPassword = null;
        java.lang.String loginDataItemActiveButtonName = null;
        java.lang.String loginDataItemEmail = null;
        // Read once so that every getter in this pass uses the same item. A null item leaves all
        // four strings null, and the matching views are then cleared.
        com.velvania.shopper.model.LoginDataItem loginDataItem = mLoginDataItem;

        // Each inner mask is 0x20 | 0x1 | one property bit. For example, a password change sets
        // 0x8, which passes 0x29 but not 0x25, 0x31 or 0x23, so only getPassword is called.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {

                    if (loginDataItem != null) {
                        // read loginDataItem.phone
                        loginDataItemPhone = loginDataItem.getPhone();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (loginDataItem != null) {
                        // read loginDataItem.password
                        loginDataItemPassword = loginDataItem.getPassword();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (loginDataItem != null) {
                        // read loginDataItem.activeButtonName
                        loginDataItemActiveButtonName = loginDataItem.getActiveButtonName();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (loginDataItem != null) {
                        // read loginDataItem.email
                        loginDataItemEmail = loginDataItem.getEmail();
                    }
            }
        }
        // titleText is written only under 0x31, that is, on a full pass, a new item or an
        // activeButtonName change.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, loginDataItemActiveButtonName);
        }
        // Runs only when invalidateAll has set 0x20, so the watchers are attached once per full
        // invalidation rather than on every property change. The literal "loading" is passed to
        // setAnimation unchanged.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, mActiveButtonNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, mEmailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, mPasswordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, mPhoneListener);
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.closeIcon, "loading");
        }
        // Because the watchers above are attached first, a setText here that changes the view's
        // text also triggers the matching inverse listener, which writes that same value back into
        // the item.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, loginDataItemEmail);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, loginDataItemPassword);
        }
        // Phone goes to emailEditText under mask 0x25: a full pass, a new item or phone bit 0x4.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, loginDataItemPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginDataItem
        flag 1 (0x2L): loginDataItem.email
        flag 2 (0x4L): loginDataItem.phone
        flag 3 (0x8L): loginDataItem.password
        flag 4 (0x10L): loginDataItem.activeButtonName
        flag 5 (0x20L): null
    flag mapping end*/
}
