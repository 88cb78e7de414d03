/*
 * Fills the ten view fields inherited from AddressAddMapsBinding: a RelativeLayout root and nine
 * views found by id. The nine are a card, progress bar, image and text for the slide area, a
 * center-position image, placeholder text, a location button, and a send button inside a frame.
 * The class holds no variables, so executeBindings only clears the dirty flag. The constructor's
 * invalidateAll schedules that single pass.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvania.storeexpress.R;

public class SlideBinding extends AddressAddMapsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_slide, 1);
        sViewsWithIds.put(R.id.pb_slide, 2);
        sViewsWithIds.put(R.id.iv_slide, 3);
        sViewsWithIds.put(R.id.tv_slide, 4);
        sViewsWithIds.put(R.id.iv_center_position, 5);
        sViewsWithIds.put(R.id.place_holder, 6);
        sViewsWithIds.put(R.id.fab_user_location, 7);
        sViewsWithIds.put(R.id.fl_send_information, 8);
        sViewsWithIds.put(R.id.send_information, 9);
    }

    public SlideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: card slot 1, location button 7, frame 8, center image
        // 5, slide image 3, progress 2, placeholder 6, root 0, send button 9 and slide text 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The root is the only view found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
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
        // True for any id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
