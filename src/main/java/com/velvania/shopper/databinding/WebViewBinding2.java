/*
 * Binds a web page layout with a WebView and a loading icon inside a ConstraintLayout root.
 * Construction maps three slots, passes the icon and WebView to WebViewBinding, clears the tags of
 * the root and icon, and calls invalidateAll. The bind pass then hands the "loading" key to
 * DataBindingAdatpers.setAnimation for the icon; nothing is bound to the WebView itself.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class WebViewBinding2 extends WebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the WebView has an id entry; the root at slot 0 and the icon at slot 1 are found
     * through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final ConstraintLayout mRootLayout;
    
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.web_view, 2);
    }
    
    public WebViewBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private WebViewBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The icon is slot 1 and the WebView slot 2, matching the superclass parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (WebView) bindings[2]);
        this.mRootLayout = (ConstraintLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        (this.icon).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if (((dirtyFlags & 0x1L) != 0x0L)) {
            // Runs on the first pass and then only after invalidateAll, since no other code sets
            // bit 0x1.
            DataBindingAdatpers.setAnimation(this.icon, "loading");
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
    /**
     * The observed-field count is 0, so there is no local field to dispatch on.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
