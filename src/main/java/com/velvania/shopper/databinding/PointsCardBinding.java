/*
 * Shows a PointsModel on a card: a receivable amount, a record time and a debt amount. setPoints
 * stores the model, sets bit 1 and requests a rebind. executeBindings reads the three boxed
 * values, turns nulls into 0 with safeUnbox, and passes them to the DataBindingAdatpers setters.
 * The model is never registered for change events, so edits inside it are shown only after
 * setPoints or invalidateAll runs again.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.data.PointsModel;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class PointsCardBinding extends PointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardRoot;
    private long mDirtyFlags = -1L;

    public PointsCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12: slot 0 is the CardView root, slots 1 to 3 are the three bound text views
        // located by tag, and slots 4 to 11 are the id-mapped views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_earned_point, 5);
        sViewsWithIds.put(R.id.tv_used_point, 6);
        sViewsWithIds.put(R.id.ll_siparis_puani, 7);
        sViewsWithIds.put(R.id.iv_siparis_puani, 8);
        sViewsWithIds.put(R.id.tv_siparis_puani, 9);
        sViewsWithIds.put(R.id.tv_bottom_line, 10);
        sViewsWithIds.put(R.id.tv_siparis_detay, 11);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing inside the model can trigger a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone still passes the 0x3 tests in executeBindings, so a full invalidation
            // redraws all three values.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 24 routes to setPoints and matches the id notified there; other ids return
        // false.
        if (24 == variableId) {
            setPoints((PointsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPoints(@Nullable PointsModel Points) {
        this.mPoints = Points;
        synchronized(this) {
            // Bit 1 also falls inside mask 0x3, so a new model redraws the same three views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointsModel points = this.mPoints;
        int receivableInt1 = 0;
        java.lang.Integer debtR1 = null;
        java.lang.Integer receivableR = null;
        java.lang.Long record = null;
        long androidXDatabindingViewDataBindingSafeUnboxRecord = 0;
        int debtInt1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // When points is null, all three boxed values stay null and are then unboxed to 0.
                if (points != null) {
                    // read points.debt
                    debtR1 = points.getDebt();
                    // read points.recordTime
                    record = points.getRecordTime();
                    // read points.receivable
                    receivableR = points.getReceivable();
                }


                // read ViewDataBinding.safeUnbox(points.debt)
                debtInt1 = ViewDataBinding.safeUnbox(debtR1);
                // read ViewDataBinding.safeUnbox(points.recordTime)
                androidXDatabindingViewDataBindingSafeUnboxRecord = ViewDataBinding.safeUnbox(record);
                // read ViewDataBinding.safeUnbox(points.receivable)
                receivableInt1 = ViewDataBinding.safeUnbox(receivableR);
        }
        // The same mask as the read block, so values are always written in the same pass they are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Receivable and debt go through the int setText overload; the record time goes to
            // setTimeStamp as a long, which is 0 when missing.
            DataBindingAdatpers.setText(this.receivableText, receivableInt1);
            DataBindingAdatpers.setTimeStamp(this.dateText, androidXDatabindingViewDataBindingSafeUnboxRecord);
            DataBindingAdatpers.setText(this.footerText, debtInt1);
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

    private PointsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are the bound text views, whose tags are cleared below; the remaining
        // slots are passed to the parent unbound.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.receivableText.setTag(null);
        this.dateText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
