/*
 * Base fragment that attaches with a context localized to the configured app language and empties
 * its view cache when the view is destroyed.
 */
package com.velvania.shopper.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.util.LocaleHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseFragment2 extends Fragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BaseFragment2() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(LocaleHelper.INSTANCE.setLocale(context, AppConfig.INSTANCE.getLanguage()));
    }

    public void _$_clearFindViewByIdCache()  {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
