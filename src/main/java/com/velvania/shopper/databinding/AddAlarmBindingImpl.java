/*
 * Connects the alarm form's views to an AddAlarmData object in both directions. Setting the data
 * marks dirty bit 0x1 and asks for a rebind; executeBindings then copies the day and price into
 * the edit fields. Two inverse listeners copy edited text back into the same object. A second bit,
 * 0x2, set by invalidateAll, triggers one-time setup: the typefaces and the text watchers that
 * drive those listeners. The dirty bits are shared between the setters and the binding pass, so
 * each later read or write of them happens under the object's lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddAlarmBindingImpl extends AddAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, keyed by resource id to their slot in
        // the bindings array. Slots 7 to 13 come from here, and slots 0 to 6 are found through the
        // views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.card_container, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.editable_fields_container, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.alarm_price_container, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.alarm_price_edit_clear, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.alarm_day_container, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.alarm_day_edit_clear, 12);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.profile_image, 13);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener alarmDayWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when the day field's text changes. It parses the text as an int through
        // getTextAsInt and stores it as the alarm day.
        @Override
        public void onChange() {
            // Inverse of alarmData.alarmDay
            //         is alarmData.setAlarmDay(dayValue)
            int dayValue = com.velvania.shopper.util.DataBindingAdatpers.getTextAsInt(alarmDayEdit);
            // localize variables for thread safety
            // alarmData
            com.velvania.shopper.model.data.AddAlarmData alarmData = AddAlarmBindingImpl.this.alarmData;
            // alarmData != null
            boolean alarmDataJavaLangObjectNull = (alarmData) != (null);
            // With no data bound, the typed value is dropped and kept nowhere.
            if (alarmDataJavaLangObjectNull) {




                alarmData.setAlarmDay(dayValue);
            }
        }
    };
    private androidx.databinding.InverseBindingListener alarmPriceWatcher = new androidx.databinding.InverseBindingListener() {
        // Does the same round trip for the price field, parsed as a double by getTextAsDouble. For
        // example, if getTextAsDouble yields 12.5 and data is bound, setAlarmPrice(12.5) is
        // called.
        @Override
        public void onChange() {
            // Inverse of alarmData.alarmPrice
            //         is alarmData.setAlarmPrice(priceValue)
            double priceValue = com.velvania.shopper.util.DataBindingAdatpers.getTextAsDouble(alarmPriceEdit);
            // localize variables for thread safety
            // alarmData
            com.velvania.shopper.model.data.AddAlarmData alarmData = AddAlarmBindingImpl.this.alarmData;
            // alarmData != null
            boolean alarmDataJavaLangObjectNull = (alarmData) != (null);
            if (alarmDataJavaLangObjectNull) {




                alarmData.setAlarmPrice(priceValue);
            }
        }
    };

    /**
     * Bit 0x1 means alarmData changed, and bit 0x2 means a full refresh including the one-time
     * view setup. Starting at -1 sets every bit, so a binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public AddAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, six tagged views and seven views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the superclass parameter order; for example, the day
        // edit sits in slot 4 and the price edit in slot 3. A change to the layout must be matched
        // by these indices.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (com.velvania.shopper.custom_views.CurrencyEdittext) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.alarmDayEdit.setTag(null);
        this.alarmPriceEdit.setTag(null);
        this.confirmButton.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with bit 0x2 so the watchers and typefaces get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone still matches the 0x3 mask in
                // executeBindings, so the data values are refreshed too, and a pending 0x1 adds
                // nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, and that pass clears all bits in
            // one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 7 is alarmData, and any other id is reported as not handled. A value of
            // the wrong type fails the cast with a ClassCastException.
            if (7 == variableId) {
                setAlarmData((com.velvania.shopper.model.data.AddAlarmData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarmData(@Nullable com.velvania.shopper.model.data.AddAlarmData AlarmData) {
        this.alarmData = AlarmData;
        synchronized(this) {
            // The bit is ORed in so that a pending full refresh (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 7 are notified first; the views themselves change later, in
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there are no field
        // changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass sets bits for a new pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values shown when no data is bound: day 0 and price 0.0.
        int alarmDataAlarmDay = 0;
        double alarmDataAlarmPrice = 0;
        com.velvania.shopper.model.data.AddAlarmData alarmData = this.alarmData;

        // Either bit means the data may differ. Example: after only setAlarmData, the flags are
        // 0x1. Since 0x1 & 0x3 is nonzero, the values are reread, but 0x1 & 0x2 is zero, so the
        // setup block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (alarmData != null) {
                    // read alarmData.alarmDay
                    alarmDataAlarmDay = alarmData.getAlarmDay();
                    // read alarmData.alarmPrice
                    alarmDataAlarmPrice = alarmData.getAlarmPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass these writes happen before the watchers below are attached, so
            // they cannot trigger the inverse listeners.
            com.velvania.shopper.util.DataBindingAdatpers.setText(this.alarmDayEdit, alarmDataAlarmDay);
            com.velvania.shopper.util.DataBindingAdatpers.setDouble(this.alarmPriceEdit, alarmDataAlarmPrice);
        }
        // Runs only on a full refresh. It assigns typefaces by name and installs the two inverse
        // listeners as after-text-changed watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.alarmDayEdit, "semi_bold");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alarmDayEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alarmDayWatcher);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.alarmPriceEdit, "semi_bold");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alarmPriceEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alarmPriceWatcher);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.confirmButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deleteButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.footerText, "medium");
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): alarmData
        flag 1 (0x2L): null
    flag mapping end*/
}
