/*
 * Shows CountryModel entries through data binding and reports taps to a CountryClickListener with
 * the country code and row position. onCreateViewHolder inflates item_country_region into a
 * CountryItemBinding kept by CountryViewHolder. onBindViewHolder binds either the country or null,
 * depending on title, code and default locale, and then attaches a click handler. The click
 * handler reads the list again at tap time through onCountryClick.
 */
package com.velvania.shopper.app_modules.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.databinding.CountryItemBinding;
import com.velvania.shopper.model.data.CountryModel;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * The backing list, whose size drives getItemCount and which both binding and clicks index by
     * position.
     */
    private List<CountryModel> countries;
    private final CountryClickListener listener;
    private final String tag;

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        private final CountryItemBinding binding;

        public CountryViewHolder(CountryItemBinding countryItemBinding) {
            super(countryItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(countryItemBinding, "view");
            this.binding = countryItemBinding;
        }

        public final CountryItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Looks up the model at the captured position when the tap happens. A null model or null code
     * is sent as "". A row bound to null still reports its list entry's code, so a skipped "CY"
     * row sends "CY".
     */
    private static final void onCountryClick(CountryAdapter countryAdapter, int i2, View view) {
        Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
        CountryClickListener countryClickListener = countryAdapter.listener;
        CountryModel countryModel = countryAdapter.countries.get(i2);
        String str;
        if (countryModel == null || (str = countryModel.getCode()) == null) {
            str = "";
        }
        countryClickListener.onCountrySelected(str, i2);
    }

    public CountryAdapter(List<CountryModel> list, CountryClickListener countryClickListener) {
        Intrinsics.checkNotNullParameter(list, "countryItem");
        Intrinsics.checkNotNullParameter(countryClickListener, "countryClickListener");
        this.countries = list;
        this.listener = countryClickListener;
        this.tag = CountryAdapter.class.getSimpleName();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder countryViewHolder, int i2) {
        // The checks run in order: the title and code pair for every locale, then "LV" under an
        // "en" locale, then "LV001" under a "tr" locale. Anything else binds normally.
        Intrinsics.checkNotNullParameter(countryViewHolder, "holder");
        // Entries known to fail on the service side are logged and left unbound
        if (Intrinsics.areEqual(this.countries.get(i2) != null ? this.countries.get(i2).getTitle() : null, "K.K.T.C")
                && Intrinsics.areEqual(this.countries.get(i2) != null ? this.countries.get(i2).getCode() : null, "CY")) {
            Logger.INSTANCE.d(this.tag, "Servis kaynaklı bir hata olduğu için es geçiliyor!");
            // Binding null clears whatever a reused holder showed before, instead of leaving a
            // previous country visible.
            countryViewHolder.getBinding().setCountry(null);
        } else {
            // Locale.toString gives forms such as "en_US", so the prefix test matches any English
            // region. For example, en_GB with code "LV" binds null, while de_DE with "LV" binds
            // the country.
            String systemLanguage = Locale.getDefault().toString();
            Intrinsics.checkNotNullExpressionValue(systemLanguage, "getDefault().toString()");
            // The false argument makes the prefix match case-sensitive.
            if (StringsKt.startsWith(systemLanguage, "en", false)
                    && Intrinsics.areEqual(this.countries.get(i2) != null ? this.countries.get(i2).getCode() : null, "LV")) {
                Logger.INSTANCE.d(this.tag, "Servis kaynaklı bir hata olduğu için es geçiliyor!");
                countryViewHolder.getBinding().setCountry(null);
            } else {
                String systemLanguage2 = Locale.getDefault().toString();
                Intrinsics.checkNotNullExpressionValue(systemLanguage2, "getDefault().toString()");
                // Under tr_TR, only the exact code "LV001" is skipped, and "LV" binds normally
                // there.
                if (StringsKt.startsWith(systemLanguage2, "tr", false)) {
                    String str = null;
                    if (this.countries.get(i2) != null) {
                        str = this.countries.get(i2).getCode();
                    }
                    if (Intrinsics.areEqual(str, "LV001")) {
                        Logger.INSTANCE.d(this.tag, "Servis kaynaklı bir hata olduğu için es geçiliyor!");
                        countryViewHolder.getBinding().setCountry(null);
                    } else {
                        countryViewHolder.getBinding().setCountry(this.countries.get(i2));
                    }
                } else {
                    countryViewHolder.getBinding().setCountry(this.countries.get(i2));
                }
            }
        }
        // Set on every bind, which replaces the listener left from the holder's previous position.
        // The lambda captures the position i2 used for this bind.
        countryViewHolder.getBinding().getRoot().setOnClickListener(view -> onCountryClick(this, i2, view));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and this throws if countries is null.
        return this.countries.size();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself.
        CountryItemBinding countryItemBinding = (CountryItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_country_region, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(countryItemBinding, "view");
        return new CountryViewHolder(countryItemBinding);
    }
}
