/*
 * Shows a list of customer fields as rows, each with an HTML-rendered title, a tappable layout and
 * a checkbox. Tapping a row calls the ItemClickListener given to the constructor with that field
 * and its position. The checkbox of a field whose key is "Kvkk" drives one static flag,
 * kvkkChecked, which every adapter instance shares. The flag is read or written through
 * isKvkkChecked and the Companion accessors, and checkboxes of fields with other keys do not
 * change it.
 */
package com.velvania.shopper.app_modules.login_kvkk;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.databinding.KvkkCheckBinding;
import com.velvania.shopper.model.data.CustomerFieldModel;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import java.util.ArrayList;

public final class LoginKvkkAdapter extends RecyclerView.Adapter<LoginKvkkAdapter.CustomViewHolder> {

    public static final Companion Companion = new Companion();
    /**
     * Because the flag is static, its value outlives any one adapter and is shared by all of them.
     * It starts as FALSE until a "Kvkk" row is checked or the Companion setter writes it.
     */
    private static Boolean kvkkChecked = Boolean.FALSE;
    private final ArrayList<CustomerFieldModel> customerFields;
    private final ItemClickListener itemClickListener;
    private final String className;

    public LoginKvkkAdapter(ArrayList<CustomerFieldModel> customerFieldModelList, ItemClickListener itemClickListener) {
        super();
        this.customerFields = customerFieldModelList;
        this.itemClickListener = itemClickListener;
        this.className = LoginKvkkAdapter.class.getSimpleName();
    }

    @Override
    public int getItemCount() {
        return customerFields.size();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        KvkkCheckBinding binding = holder.getBinding();
        TextView kvkkText = binding != null ? binding.kvkkText : null;
        if (kvkkText != null) {
            // spanned stays null when the model or its title is null, and setText(null) then
            // clears whatever text a recycled row showed before.
            Spanned spanned = null;
            CustomerFieldModel model = customerFields.get(position);
            if (model != null) {
                String title = model.getTitle();
                if (title != null) {
                    spanned = ExtensionKt.toHtmlSpanned(title);
                }
            }
            kvkkText.setText(spanned);
        }

        if (binding != null) {
            LinearLayout selectLayout = binding.selectLayout;
            if (selectLayout != null) {
                // The listener captures position at bind time, and each bind replaces the previous
                // listener, so a rebound row reports its new position.
                selectLayout.setOnClickListener(view ->
                        itemClickListener.onItemClick(customerFields.get(position), position));
            }
        }

        if (binding != null) {
            CheckBox kvkkCheckBox = binding.kvkkCheckBox;
            if (kvkkCheckBox != null) {
                kvkkCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    CustomerFieldModel model = customerFields.get(position);
                    // Checking the "Kvkk" row sets the flag to TRUE and unchecking it sets FALSE.
                    // For a row with any other key neither branch matches, and the flag is left as
                    // it is.
                    if ("Kvkk".equals(model != null ? model.getKey() : null) && isChecked) {
                        kvkkChecked = Boolean.TRUE;
                    } else {
                        CustomerFieldModel sameModel = customerFields.get(position);
                        if ("Kvkk".equals(sameModel != null ? sameModel.getKey() : null) && !isChecked) {
                            kvkkChecked = Boolean.FALSE;
                        }
                    }
                });
            }
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. viewType is ignored, so
        // every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_login_kvkk, parent, false);
        return new CustomViewHolder(view);
    }

    public final class CustomViewHolder extends BaseViewHolder {
        private final KvkkCheckBinding binding;

        public CustomViewHolder(View v) {
            super(v);
            // The binding is created once per holder and reused on each bind, and onBindViewHolder
            // checks it for null before every use.
            binding = (KvkkCheckBinding) DataBindingUtil.bind(v);
        }

        public final KvkkCheckBinding getBinding() {
            return binding;
        }
    }

    public static Boolean isKvkkChecked() {
        return kvkkChecked;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Boolean getKvkkChecked() {
            return kvkkChecked;
        }

        public final void setKvkkChecked(Boolean checked) {
            kvkkChecked = checked;
        }
    }

    public interface ItemClickListener {
        void onItemClick(CustomerFieldModel customerFieldModel, Integer position);
    }
}
