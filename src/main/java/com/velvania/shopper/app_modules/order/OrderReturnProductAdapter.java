/*
 * Binds each order line into a return-request row that shows its image, name, properties,
 * converted total and quantity, and lets the user tick the item, pick a return count, choose a
 * reason and type a note. Every choice is written straight back into the OrderDetailItem objects
 * of the shared items list, so whoever built the adapter reads the user's selections from that
 * same list afterwards. Ticking a row also reports the item's index to the ReturnCountListener and
 * shows or hides the note field and reason spinner. The reason spinner always starts with a prompt
 * entry, followed by the active reasons passed in at construction.
 */
package com.velvania.shopper.app_modules.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.databinding.OrderFormBinding;
import com.velvania.shopper.model.OrderDetailItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrderReturnProductAdapter extends BaseQuickAdapter<OrderDetailItem, OrderReturnProductAdapter.CustomViewHolder> {

    /**
     * The index comes from items.indexOf on the bound item, so it is the first equal element's
     * index, or -1 if the item is no longer in the list.
     */
    public interface ReturnCountListener {
        /*
        * position adapter içinde ki veriye ait index değeridir.
        * */
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Kept only to look up the row's index when the checkbox changes; the same list is also handed
     * to the base adapter as its data.
     */
    private final List<OrderDetailItem> items;
    private final String currency;
    /**
     * Divisor in the total conversion in convert, so each price is shown in this base currency.
     */
    private final double baseRate;
    /**
     * Source for the reason spinner; when it is empty the reason spinner stays hidden even for
     * ticked rows.
     */
    private final List<GetOrderReturnResponse.Reason> reasons;
    private final String TAG = OrderReturnProductAdapter.class.getSimpleName();
    /**
     * May stay null if setListener is never called; the checkbox callback checks it before use.
     */
    private ReturnCountListener listener;

    public OrderReturnProductAdapter(List<OrderDetailItem> items, String currency, double baseRate, List<GetOrderReturnResponse.Reason> reasons) {
        super(R.layout.item_order_return_product, items);
        this.items = items;
        this.currency = currency;
        this.baseRate = baseRate;
        this.reasons = reasons;
    }

    public final void setListener(ReturnCountListener returnCountListener){
        listener = returnCountListener;
    }

    public final class CustomViewHolder extends BaseViewHolder {

        private final OrderFormBinding binding;

        public CustomViewHolder(View view) {
            super(view);
            // A null binding is tolerated: convert then skips every view update for the row.
            binding = DataBindingUtil.bind(view);
        }

        public final OrderFormBinding getBinding() {
            return binding;
        }
    }

    private void setEditTextVisible(EditText editText, boolean visible){
        editText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSpinnerVisible(Spinner spinner, boolean visible){
        // Visible only when the row is ticked and at least one reason exists.
        spinner.setVisibility(visible && (!reasons.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convert(CustomViewHolder customViewHolder, OrderDetailItem orderDetailItem) {
        // Every view step below is guarded on this binding, so a null holder turns binding into a
        // harmless no-op.
        OrderFormBinding binding = customViewHolder == null ? null : customViewHolder.getBinding();

        if(binding != null)
            binding.setOrderDetail(orderDetailItem);

        if(binding != null && binding.icon != null)
            ExtensionKt.loadUrl(binding.icon, orderDetailItem == null || orderDetailItem.getImageUrl() == null ? "" : orderDetailItem.getImageUrl());

        if(binding != null && binding.firstText != null)
            binding.firstText.setText(orderDetailItem == null || orderDetailItem.getProductName() == null ? "" : orderDetailItem.getProductName());

        if(binding != null && binding.agreeCheckBox != null) {
            // Recycled rows keep the previous item's listener, so it is removed first; otherwise
            // setChecked below would fire it and write the old item's state and notify the
            // listener for the wrong row.
            binding.agreeCheckBox.setOnCheckedChangeListener(null);
            binding.agreeCheckBox.setChecked(orderDetailItem == null ? false : orderDetailItem.getChecked());
            binding.agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                String globalPrefix = "checkBox changed:" + isChecked + " ,";
                if(orderDetailItem != null) orderDetailItem.setChecked(isChecked);
                // Looked up at click time rather than captured, so the reported index follows the
                // list even if it changed since binding.
                int position = items.indexOf(orderDetailItem);

                Logger.INSTANCE.d(TAG, globalPrefix + "position: " + position);

                if(listener != null) {
                    listener.onItemChecked(position, isChecked);
                }

                // Keeps the note field and reason spinner in step with the tick, the same rule
                // applied at bind time just below.
                setEditTextVisible(binding.noteEdit, isChecked);
                setSpinnerVisible(binding.quantitySpinner, isChecked);
            });
        }

        if(binding != null && binding.noteEdit != null) {
            setEditTextVisible(binding.noteEdit, orderDetailItem == null ? false : orderDetailItem.getChecked());
        }

        if(binding != null && binding.quantitySpinner != null){
            setSpinnerVisible(binding.quantitySpinner, orderDetailItem == null ? false : orderDetailItem.getChecked());
        }

        String property1 = orderDetailItem != null && orderDetailItem.getProperty1() != null ? orderDetailItem.getProperty1() : "";
        String property2 = orderDetailItem != null && orderDetailItem.getProperty2() != null ? orderDetailItem.getProperty2() : "";
        // A space is added only when property1 is non-empty: "Red" and "M" give "Red M", while ""
        // and "M" give "M".
        String secondText = property1 + (property1.length() > 0 ? " " : "") + property2;
        if (StringsKt.isBlank(secondText)) {
            if(binding != null && binding.secondText != null) binding.secondText.setVisibility(View.GONE);
        } else {
            if(binding != null && binding.secondText != null) binding.secondText.setVisibility(View.VISIBLE);
            if(binding != null && binding.secondText != null) binding.secondText.setText(secondText);
        }

        double price = (orderDetailItem != null ? orderDetailItem.getSellingPrice() : null) != null
                ? orderDetailItem.getSellingPrice()
                : 0.0;
        double sellingCurrencyExRate = (orderDetailItem != null ? orderDetailItem.getSellingCurrencyExchangeRate() : null) != null
                ? orderDetailItem.getSellingCurrencyExchangeRate()
                : 0.0;
        // A missing price or exchange rate counts as 0, so the total becomes 0; for example price
        // 100, rate 30 and baseRate 1 give 3000.
        double total = (price * sellingCurrencyExRate) / baseRate;

        // With 2 decimal places this builds "%,.2f"; the tr-TR locale groups with dots and uses a
        // comma for decimals, so 3000 prints as "3.000,00" followed by the currency.
        String format = "%,." + AppConfig.Companion.getDecimalPlaces() + "f";
        Locale locale = new Locale("tr", "TR");
        String totalText = String.format(locale, format, total);
        totalText += " " + currency;

        if(binding != null && binding.fifthText != null)
            binding.fifthText.setText(totalText); //Toplam ücret

        // A null quantity or unit is concatenated as the text "null".
        String count = (orderDetailItem != null ? orderDetailItem.getQuantity() : null) + " "
                + (orderDetailItem != null ? orderDetailItem.getStockUnit() : null);

        if(binding != null && binding.thirdText != null) binding.thirdText.setText(count); //product count


        // The count spinner offers 1 up to the quantity: a quantity of "3" gives ["1","2","3"],
        // and a null quantity gives just ["1"].
        int maxCountValue = (orderDetailItem != null ? orderDetailItem.getQuantity() : null) != null
                ? Integer.parseInt(orderDetailItem.getQuantity())
                : 1;
        String[] maxCount = new String[maxCountValue];

        for (int i = 0; i < maxCount.length; i++) {
            maxCount[i] = String.valueOf(i+1);
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.row_spinner, maxCount);

        if(binding != null && binding.statusSpinner != null) binding.statusSpinner.setAdapter(arrayAdapter);

        Integer returnCount = orderDetailItem != null ? orderDetailItem.getReturnOrderCount() : null;
        // A saved count is restored only when it lies in 1..maxCount; spinner index is count minus
        // 1, so count 2 selects index 1.
        if(binding != null && binding.statusSpinner != null && returnCount != null && returnCount > 0 && returnCount <= maxCount.length)
            binding.statusSpinner.setSelection(returnCount - 1);

        if(binding != null && binding.statusSpinner != null)
            binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Index i is stored as count i+1, the inverse of the setSelection above.
                    if(orderDetailItem != null) orderDetailItem.setReturnOrderCount(position+1);
                    Logger.INSTANCE.d(TAG, "spinner seçim yapıldı. "
                            + (orderDetailItem != null ? orderDetailItem.getProductName() : null)
                            + " seçim: "+(position+1));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Logger.INSTANCE.d(TAG, "seçim yapılmadı.");
                }
            });

        // Every edit copies the current text into the item as its return note.
        if(binding != null && binding.noteEdit != null)
           ExtensionKt.customAfterTextChanged(
                   binding.noteEdit,
                   editable -> {
                       if(orderDetailItem != null) orderDetailItem.setReturnOrderNote(String.valueOf(editable));
                       return Unit.INSTANCE;
                   });

        ArrayList<GetOrderReturnResponse.Reason> reasonList = new ArrayList<>();
        // The prompt entry at index 0 has an empty id, so choosing it stores an empty reason id on
        // the item.
        reasonList.add(new GetOrderReturnResponse.Reason("", "1", "", mContext.getString(R.string.select_reason_for_return)));
        // Null reasons are dropped and only those whose isActive equals the string "1" are
        // offered.
        List<GetOrderReturnResponse.Reason> filteredList = CollectionsKt.filter(reasons, reason -> reason != null && (Intrinsics.areEqual(reason != null ? reason.isActive() : null, "1")));
        reasonList.addAll(filteredList);

        // Names stay index-aligned with reasonList, so a spinner position maps directly back to a
        // reason.
        List<String> reasonName = CollectionsKt.map(reasonList, reason -> reason != null && reason.getName() != null ? reason.getName() : "");

        if(!reasonName.isEmpty()){

            ArrayAdapter arrayReasons = new ArrayAdapter(mContext, R.layout.row_spinner, reasonName);
            if(binding != null && binding.quantitySpinner != null) binding.quantitySpinner.setAdapter(arrayReasons);

            String reasonId = orderDetailItem != null ? orderDetailItem.getReasonId() : null;
            int reasonIndex = 0;
            // The search starts at 1 to skip the prompt; with no matching id, reasonIndex stays 0
            // and no selection is forced.
            for (int i = 1; i < reasonList.size(); i++) {
                if (reasonId != null && reasonList.get(i) != null && Intrinsics.areEqual(reasonList.get(i).getId(), reasonId)) {
                    reasonIndex = i;
                    break;
                }
            }
            if(binding != null && binding.quantitySpinner != null && reasonIndex > 0)
                binding.quantitySpinner.setSelection(reasonIndex);

            if(binding != null && binding.quantitySpinner != null)
                binding.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Logger.INSTANCE.d(TAG, "reason seçildi : "
                                + (reasonList.get(position) != null && reasonList.get(position).getName() != null
                                        ? reasonList.get(position).getName() : ""));
                        // A null reason or id is stored as an empty string.
                        if(orderDetailItem != null) orderDetailItem.setReasonId(
                                reasonList.get(position) != null && reasonList.get(position).getId() != null
                                        ? reasonList.get(position).getId() : "");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Logger.INSTANCE.d(TAG, "reason seçim yapılmadı.");
                    }
                });
        }

        // Only an isReturnable of exactly true shows the controls; otherwise the checkbox is made
        // INVISIBLE, so it keeps its space, and the action layout is removed with GONE.
        if (orderDetailItem != null ? Intrinsics.areEqual(orderDetailItem.isReturnable(), true) : false) {
            if(binding != null && binding.agreeCheckBox != null) binding.agreeCheckBox.setVisibility(View.VISIBLE);
            if(binding != null && binding.actionLayout != null) binding.actionLayout.setVisibility(View.VISIBLE);
        } else {
            if(binding != null && binding.agreeCheckBox != null) binding.agreeCheckBox.setVisibility(View.INVISIBLE);
            if(binding != null && binding.actionLayout != null) binding.actionLayout.setVisibility(View.GONE);
        }

        String returnStatusMessage = orderDetailItem != null ? orderDetailItem.getReturnStatusMessage() : null;
        // The status line shows only for a non-null, non-blank message.
        if (returnStatusMessage != null && !StringsKt.isBlank(returnStatusMessage)) {
            if(binding != null && binding.fourthText != null) binding.fourthText.setVisibility(View.VISIBLE);

            if(binding != null && binding.fourthText != null) binding.fourthText.setText(orderDetailItem.getReturnStatusMessage());
        } else {
            if(binding != null && binding.fourthText != null) binding.fourthText.setVisibility(View.GONE);
        }
    }
}
