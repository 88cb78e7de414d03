/*
 * Binds a layout that holds a frame, a progress bar and a WebView inside a root LinearLayout. It
 * has no variables or observed fields, so binding only clears the pending bit set by
 * invalidateAll. The three inner views are handed to the superclass as fields for callers to use
 * directly.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebViewBindingImpl extends WebProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are four slots: the root container at 0, found by tag, and slots 1 to 3, found by the
    // ids in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock makes hasPendingBindings return false until invalidateAll is called
    // again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The casts fix the slot-to-field order: 1 is the frame, 2 the progress bar and 3 the WebView,
    // matching the ids registered below.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ProgressBar) bindings[2]
        , (WebView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.velvania.storeexpress.R.id.frame_layout, 1);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.progress_bar, 2);
    sViewsWithIds.put(com.velvania.storeexpress.R.id.web_view, 3);
  }
}
