/*
 * A bottom sheet dialog that wraps caller-supplied content in a shared layout holding a title, a
 * second message and a container. onCreateView inflates the layout binding and tints the title
 * with the app's main color. setContentView then writes the title and message into the given
 * BaseBottomSheetViewModel, adds the caller's view to the container, and attaches the view model
 * and the view lifecycle owner to the binding before returning its root. setContentView relies on
 * onCreateView having run first: with no binding it still updates the view model but adds no view
 * and returns null.
 */
package com.velvania.shopper.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.databinding.BaseBottomSheetBinding;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreateView runs; every later use checks it for null.
     */
    private BaseBottomSheetBinding binding;
    /**
     * Keeps the view model most recently passed to setContentView.
     */
    private BaseBottomSheetViewModel baseViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = BaseBottomSheetBinding.inflate(getLayoutInflater());
        BaseBottomSheetBinding baseBottomSheetBinding = binding;
        TextView textView;
        // The title is tinted only when both the binding and its titleText view exist.
        if (baseBottomSheetBinding != null && (textView = baseBottomSheetBinding.titleText) != null) {
            textView.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        }
        return null;
    }

    public final View setContentView(View view, BaseBottomSheetViewModel baseBottomSheetViewModel, String title, String str, MutableLiveData<Boolean> secondTitleVisibility) {
        Intrinsics.checkNotNullParameter(baseBottomSheetViewModel, "baseBottomSheetViewModel");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(secondTitleVisibility, "secondTitleVisibility");
        baseBottomSheetViewModel.getTitle().setValue(title);
        // A null message leaves message2 at its previous value, which is empty by default.
        if (str != null) {
            baseBottomSheetViewModel.getMessage2().setValue(str);
        }
        // The visibility LiveData is swapped in before setViewModel so the binding picks up the
        // caller's instance.
        baseBottomSheetViewModel.setSecondTitleVisible(secondTitleVisibility);
        BaseBottomSheetBinding baseBottomSheetBinding = binding;
        FrameLayout frameLayout = baseBottomSheetBinding != null ? baseBottomSheetBinding.bottomContainer : null;
        if (frameLayout != null) {
            frameLayout.addView(view);
        }
        baseViewModel = baseBottomSheetViewModel;
        BaseBottomSheetBinding baseBottomSheetBinding2 = binding;
        if (baseBottomSheetBinding2 != null) {
            baseBottomSheetBinding2.setViewModel(baseBottomSheetViewModel);
        }
        BaseBottomSheetBinding baseBottomSheetBinding3 = binding;
        if (baseBottomSheetBinding3 != null) {
            // Using the view lifecycle owner ties the binding's LiveData observation to the
            // fragment's view rather than to the fragment itself.
            baseBottomSheetBinding3.setLifecycleOwner(getViewLifecycleOwner());
        }
        BaseBottomSheetBinding baseBottomSheetBinding4 = binding;
        if (baseBottomSheetBinding4 != null) {
            return baseBottomSheetBinding4.getRoot();
        }
        return null;
    }

    /**
     * Default-argument bridge: bit 8 of i means str2 was left out and becomes null, and bit 0x10
     * means the visibility LiveData was left out, so a fresh one holding FALSE is made. For
     * example, i = 0x18 applies both defaults. A non-null obj marks a super call, which is
     * rejected.
     */
    public static /* synthetic */ View setContentView$default(BottomSheetFragment bottomSheetFragment, View view, BaseBottomSheetViewModel baseBottomSheetViewModel, String str, String str2, MutableLiveData oVar, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setContentView");
        }
        if ((i & 8) != 0) {
            str2 = null;
        }
        if ((i & 0x10) != 0) {
            oVar = new MutableLiveData();
            oVar.setValue(Boolean.FALSE);
        }
        return bottomSheetFragment.setContentView(view, baseBottomSheetViewModel, str, str2, oVar);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Empties viewCache; onDestroyView calls it so the cache keeps no views from the destroyed
     * layout.
     */
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Integer-keyed, insertion-ordered view cache, emptied whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
