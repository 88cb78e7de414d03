/*
 * Concrete binding for a dialog layout with a button, a close image, a Lottie animation, three
 * texts and a confetti view. It binds no data and only tracks whether a rebind is pending. The
 * constructor has ViewDataBinding.mapBindings find the views through the id table, passes them to
 * CelebrationBinding in that constructor's argument order, and schedules a first pass; each later
 * pass just clears the dirty flag.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvania.storeexpress.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class GiftBoxDialogBinding extends CelebrationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root container, so these
     * ids fill slots 1 to 7 of the 8 slots that mapBindings is asked for.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.lottie_gift_box, 2);
        sViewsWithIds.put(R.id.text_shake, 3);
        sViewsWithIds.put(R.id.text_reward, 4);
        sViewsWithIds.put(R.id.button_apply, 5);
        sViewsWithIds.put(R.id.view_konfetti, 6);
        sViewsWithIds.put(R.id.image_close, 7);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public GiftBoxDialogBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftBoxDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[0]
            , (LottieAnimationView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (KonfettiView) bindings[6]
            );
        this.contentContainer.setTag(null);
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
        // Any non-zero value makes hasPendingBindings return true until executeBindings resets the
        // flag to 0.
        mDirtyFlags = 1L;
      }
      requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Has no variables: it returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
      // nothing is bound in this layout; only the dirty flags are cleared
      synchronized(this) {
        mDirtyFlags = 0;
      }
    }
}
