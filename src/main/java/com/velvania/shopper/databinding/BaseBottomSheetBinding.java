/*
 * Abstract binding for the fragment_base_bottom_sheet layout. It holds the layout's named views as
 * final fields, plus the view model that subclasses read when they bind values and handle clicks.
 * Callers get an instance through inflate, which hands the layout id to ViewDataBinding, and then
 * supply the model with setViewModel. The views are fixed once the constructor has run; only the
 * model changes afterwards.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.sheet.BaseBottomSheetViewModel;
import com.velvania.storeexpress.R;

public  abstract class BaseBottomSheetBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass's setViewModel stores
     * one; readers such as StateViewBinding check for null before each use.
     */
    protected BaseBottomSheetViewModel mViewModel;
    public final MaterialButton actionButton;
    public final FrameLayout bottomContainer;
    public final FrameLayout stateView;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final LinearLayout startContainer;
    public final LinearLayout topContainer;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    protected BaseBottomSheetBinding(Object _bindingComponent, View root, int localFieldCount, MaterialButton actionButton, FrameLayout bottomContainer, FrameLayout stateView, ImageView leadingIcon, ImageView trailingIcon, LinearLayout startContainer, LinearLayout topContainer, MaterialTextView titleText, MaterialTextView subtitleText) {
        super(_bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bottomContainer = bottomContainer;
        this.stateView = stateView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.startContainer = startContainer;
        this.topContainer = topContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(BaseBottomSheetViewModel ViewModel);

    public static BaseBottomSheetBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil, so callers do not need one of
        // their own.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to its hierarchy itself.
        return (BaseBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, null, false, component);
    }
}
