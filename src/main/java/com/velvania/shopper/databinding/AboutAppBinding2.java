/*
 * Binds an AboutAppItem model to a layout with three bound views: the description and version flow
 * one way into two TextViews, and the comment flows both ways through an EditText. Model setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits and pushes only the affected values into the views. Text typed
 * into the EditText goes back into the model's comment through mCommentListener.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class AboutAppBinding2 extends AboutAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_customer, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.card_comment, 6);
        sViewsWithIds.put(R.id.send_comment, 7);
        sViewsWithIds.put(R.id.card_velvania, 8);
        sViewsWithIds.put(R.id.powered_by_text, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.velvania_logo, 11);
    }
    /**
     * Bit 0x1 means the whole model changed, 0x2 means only its comment changed, and 0x4 means a
     * full refresh that also installs the text watcher. The all-ones start value is replaced by
     * 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final androidx.databinding.InverseBindingListener mCommentListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of aboutApp.getComment()
            //         is aboutApp.setComment((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // aboutApp != null
            boolean aboutAppJavaLangObjectNull = false;
            // aboutApp
            com.velvania.shopper.model.AboutAppItem aboutApp = mAboutApp;


            aboutAppJavaLangObjectNull = (aboutApp) != (null);
            if (aboutAppJavaLangObjectNull) {




                aboutApp.setComment(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public AboutAppBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AboutAppBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields: the single model, held at local field id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[7]
                , (android.widget.ImageView) bindings[11]
        );
        this.linkText.setTag(null);
        this.footerText.setTag(null);
        this.editText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views get their values and the text watcher even before
        // any model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAboutApp((com.velvania.shopper.model.AboutAppItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model change callback into dirty bits. Field id 0 marks everything and field id 5
     * marks only the comment; any other id is ignored and returns false.
     */
    private boolean onChangeAboutApp(com.velvania.shopper.model.AboutAppItem AboutApp, int fieldId) {
        // 0 is the "all properties" field id, 5 the comment property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false so the caller can report an
        // unknown variable.
        if (7 == variableId) {
            setAboutApp((com.velvania.shopper.model.AboutAppItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAboutApp(@Nullable com.velvania.shopper.model.AboutAppItem AboutApp) {
        // Moves the change listener from the old model to the new one before storing it, so the
        // replaced model's callbacks stop reaching onFieldChange.
        updateRegistration(0, AboutApp);
        this.mAboutApp = AboutApp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String comment = null;
        String aboutAppDescription = null;
        String aboutAppVersion = null;
        synchronized(this) {
            // The snapshot is taken and the flags cleared under the lock, so changes that arrive
            // while the views are being updated set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvania.shopper.model.AboutAppItem aboutApp = mAboutApp;

        // Example: setAboutApp leaves 0x1, so both the 0x5 and 0x7 tests pass and all three texts
        // are read. A comment-only change leaves 0x2, which fails the 0x5 test, so only the
        // comment is re-read. A null model leaves all three values null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (((dirtyFlags & 0x5L) != 0) && (aboutApp != null)) {
                    // read aboutApp.app_desc
                    aboutAppDescription = aboutApp.getApp_desc();
                    // read aboutApp.app_version
                    aboutAppVersion = aboutApp.getApp_version();
                }
                if ((dirtyFlags & 0x7L) != 0) {

                    if (aboutApp != null) {
                        // read aboutApp.comment
                        comment = aboutApp.getComment();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, aboutAppDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, aboutAppVersion);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, comment);
        }
        // Only the full-refresh bit installs the text watcher, so it is attached once per
        // invalidateAll rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null
                    , null, mCommentListener);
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
}
