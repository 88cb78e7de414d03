/*
 * Binds a search screen layout whose thirteen inner views, from the search bar, loading indicator
 * and input to the barcode, voice and history controls and the results RecyclerView, are all
 * located by id and handed to SearchProductBinding. The RelativeLayout root is kept privately.
 * There are no variables or expressions, so executeBindings only resets the single dirty bit that
 * invalidateAll sets during construction.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

public class SearchBarBinding extends SearchProductBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
/**
 * Ids map to slots 1 through 13 of a 14-slot array; slot 0 is the root, which is found without an
 * id.
 */
private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_bar, 1);
        viewsWithIds.put(R.id.search_image, 2);
        viewsWithIds.put(R.id.pb_loading, 3);
        viewsWithIds.put(R.id.search_text, 4);
        viewsWithIds.put(R.id.search_clear, 5);
        viewsWithIds.put(R.id.barcode_and_search_layout, 6);
        viewsWithIds.put(R.id.search_barcode_button, 7);
        viewsWithIds.put(R.id.barcode_textview, 8);
        viewsWithIds.put(R.id.search_voice_button, 9);
        viewsWithIds.put(R.id.voice_textview, 10);
        viewsWithIds.put(R.id.search_history_layout, 11);
        viewsWithIds.put(R.id.clear_history_text_view, 12);
        viewsWithIds.put(R.id.recycler_view, 13);
    }
    // views
    private final RelativeLayout rootLayout;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        // 14 must match the highest slot index plus one, or mapBindings has no room for the
        // recycler_view in slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the slot indices here jump
        // around; for example slot 6 is the barcode-and-search layout and slot 13 the list.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[13]
            , (LinearLayout) bindings[1]
            , (CardView) bindings[7]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[2]
            , (EditText) bindings[4]
            , (CardView) bindings[9]
            , (TextView) bindings[10]
            );
        // Only the root had a binding tag to clear; the other views were found by id.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending pass.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id is reported as set, with nothing stored.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are touched; the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
