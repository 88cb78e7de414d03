/*
 * Binds the product comment screen, a list, an action button, a text and a loading image, to a
 * ProductCommentViewModel, showing the image only while the model's loading LiveData holds true.
 * setProductComment stores the model and sets bit 0x2, a change in the observed LiveData comes
 * through onFieldChange and sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears
 * all bits under the lock, re-registers the LiveData in slot 0 and updates the image's visibility.
 * The fixed typeface and animation are applied only on a full rebind.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvania.shopper.app_modules.product_comment.ProductCommentViewModel;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductCommentBinding2 extends ProductCommentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only the list and the button are found by id; the root, text and image take slots 0 to 2
        // through their layout tags, giving five slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 3);
        viewsWithIds.put(R.id.fab_button, 4);
    }
    // 0x1: loading changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull 
    private final ConstraintLayout rootLayout;

    public ProductCommentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ProductCommentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: the loading LiveData in slot 0.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id falls through to false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        // 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind, which then reads the new
            // value.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id this binding accepts; any other id returns false so the caller
        // can tell the variable was not taken.
        if (7 == variableId) {
            setProductComment((ProductCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductComment(@Nullable ProductCommentViewModel ProductComment) {
        this.mProductComment = ProductComment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that property 7 changed, then a rebind is scheduled
        // so executeBindings sees the 0x2 bit.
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
        // Read once into a local so the whole pass works on one model even if setProductComment is
        // called again meanwhile.
        BaseViewModel productComment = mProductComment;
        int productCommentLoadingVISIBLEGONE = 0;

        // 0x7 covers all three bits, so any of them recomputes visibility. Example: with a model
        // whose loading value is true the image is VISIBLE; with no model or a null value,
        // safeUnbox gives false and the image is GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> productCommentLoading = null;
            if (productComment != null) {
                productCommentLoading = productComment.getLoading();
            }
            // Re-registering on each pass moves the listener to the current model's LiveData, or
            // drops it when the model or its LiveData is null, so a replaced model no longer
            // triggers rebinds.
            updateLiveDataRegistration(0, productCommentLoading);
            boolean productCommentLoadingValue = safeUnbox(productCommentLoading != null ? productCommentLoading.getValue() : null);

            if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= productCommentLoadingValue ? 0x10L : 0x8L;
            }
                productCommentLoadingVISIBLEGONE = productCommentLoadingValue ? View.VISIBLE : View.GONE;
        }
        // Only a full rebind (0x4) reapplies the fixed typeface and animation; a loading change or
        // a new model skips them.
        if ((0x4L & dirtyFlags) != 0) {
            DataBindingAdatpers.setTypeFace(this.textView, "semi_bold");
            DataBindingAdatpers.setAnimation(this.imageView, "loading");
        }
        if ((0x7L & dirtyFlags) != 0) {
            this.imageView.setVisibility(productCommentLoadingVISIBLEGONE);
        }
    }
}
