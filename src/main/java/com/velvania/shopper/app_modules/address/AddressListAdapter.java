/*
 * Shows each address as a row with an edit button and two radio buttons, one for the invoice
 * address and one for the delivery address, and reports the chosen invoice and delivery ids
 * through a callback. Each bind first goes through onBindViewHolder, which sets the radio states
 * and records ids. It then preselects row 0 for any choice that AddressSettings marks "false", and
 * only then hands over to the BaseQuickAdapter base, which calls convert to fill the row text.
 * Radio clicks in CustomViewHolder store the clicked position and id, set the matching
 * AddressSettings flag to "true", fire the callback with true and redraw every row. The shared
 * enabled flags stop later binds from resetting radio states from the model's flags once a choice
 * has been clicked or preselected.
 */
package com.velvania.shopper.app_modules.address;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.databinding.AddressItemBinding;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressListAdapter extends BaseQuickAdapter<AddressModel, AddressListAdapter.CustomViewHolder> {

    /**
     * Log tag passed to Logger in convert.
     */
    private final String tag;
    /**
     * Compared with AddressSession's basket source in convert to decide whether the
     * invoice/delivery container is shown.
     */
    private final String source;
    /**
     * Same list handed to the base adapter; every handler indexes it by adapter position, so
     * positions must match list indices.
     */
    private final List<AddressModel> addresses;
    /**
     * Called with the clicked edit button, its address and that address's position.
     */
    private final Function3<View, AddressModel, Integer, Unit> extraMenuListener;

    /**
     * Stays true until a bound row whose address reports isDeliveryAddress true records its id as
     * deliveryId; after that the id is not taken from the model again.
     */
    private boolean needsDeliveryInit;
    private boolean needsInvoiceInit;

    /**
     * -1 means no invoice radio has been clicked, so the position check in onBindViewHolder
     * matches no row.
     */
    private int invoicePosition;
    private int deliveryPosition;
    /**
     * Receives (invoiceId, deliveryId, flag), where the flag is true after a user click and false
     * after an automatic preselection of row 0.
     */
    private Function3<? super String, ? super String, ? super Boolean, Unit> callback;

    /**
     * While true, each bind copies the delivery radio state from isDeliveryAddress; a click or
     * preselection sets it false, and from then on only the position check and preselection decide
     * that radio.
     */
    private boolean deliveryEnabled;
    private boolean invoiceEnabled;
    /**
     * Latest delivery id, taken from the model flag, a preselection or a click; it is passed to
     * the callback together with invoiceId.
     */
    private String deliveryId;
    private String invoiceId;


    /**
     * Starts with no clicked positions (-1), both one-time id captures pending and both radios
     * still following the model flags.
     */
    public AddressListAdapter(String source, List<AddressModel> addresses, Function3<? super View, ? super AddressModel, ? super Integer, Unit> openExtraMenu) {
        super(R.layout.item_address_list, addresses);
        this.tag = AddressListAdapter.class.getSimpleName();
        this.invoicePosition = -1;
        this.deliveryPosition = -1;
        this.needsDeliveryInit = true;
        this.needsInvoiceInit = true;
        this.deliveryEnabled = true;
        this.invoiceEnabled = true;

        this.source = source;
        this.addresses = addresses;
        this.extraMenuListener = (Function3<View, AddressModel, Integer, Unit>) openExtraMenu;
    }

    /**
     * Does nothing when the captured position is null or the list is null; otherwise it passes the
     * address at that position to extraMenuListener.
     */
    private static void onExtraMenuClick(Integer position, AddressListAdapter self, View it) {
        if (position != null) {
            int posInt = position;
            AddressModel address = (self.addresses == null ? null : self.addresses.get(posInt));
            if (address != null) {
                self.extraMenuListener.invoke(it, address, posInt);
            }
        }
    }

    @Override
    protected void convert(AddressListAdapter.CustomViewHolder helper, AddressModel address) {
        // Read at bind time and captured by the edit listener, so that listener uses the position
        // the row had when it was last bound.
        Integer position = helper != null ? helper.getAdapterPosition() : null;
        {
            AddressItemBinding binding = helper != null ? helper.getBinding() : null;
            if (binding != null) {
                Button b = binding.editButton;
                // The listener is replaced on every bind, so a recycled row never keeps an earlier
                // row's position.
                if (b != null) b.setOnClickListener(v -> onExtraMenuClick(position, this, v));
            }
        }

        // Visibility 0 is VISIBLE and 8 is GONE: the container shows only when the adapter was
        // built with the basket source.
        if (Intrinsics.areEqual(this.source, AddressSession.Companion.getBasketSource())) {
            Logger.INSTANCE.d(this.tag, "Sepetten geldi. Teslimat ve Fatura bilgisini g\u00f6ster");
            LinearLayout b = helper != null && helper.getBinding() != null ? helper.getBinding().llInvoiceDeliveryContainer : null;
            if (b != null) b.setVisibility(0);
        } else {
            Logger.INSTANCE.d(this.tag, "Adreslerim listesinden geldi. Teslimat ve Fatura bilgisini g\u00f6sterme");
            LinearLayout b = helper != null && helper.getBinding() != null ? helper.getBinding().llInvoiceDeliveryContainer : null;
            if (b != null) b.setVisibility(8);
        }

        if (address != null) {
            CharSequence c = address.getTitle();
            // A null or empty title counts as missing. For example, title "" shows the full name
            // in typeText and hides addressText; title "Home" shows "Home" and keeps addressText
            // visible.
            boolean z = c == null || c.length() == 0;

            if (z) {
                TextView tv;
                tv = helper != null && helper.getBinding() != null ? helper.getBinding().typeText : null;
                if (tv != null) {
                    String s = address.getFullName();
                    if (s == null) s = "";
                    tv.setText(s);
                }

                tv = helper != null && helper.getBinding() != null ? helper.getBinding().addressText : null;
                if (tv != null) tv.setVisibility(8);
            } else {
                TextView tv;
                tv = helper != null && helper.getBinding() != null ? helper.getBinding().typeText : null;
                if (tv != null) {
                    String s = address.getTitle();
                    if (s == null) s = "";
                    tv.setText(s);
                }

                tv = helper != null && helper.getBinding() != null ? helper.getBinding().addressText : null;
                if (tv != null) tv.setVisibility(0);
            }

            AddressItemBinding binding = helper != null ? helper.getBinding() : null;
            // Hands the model to the data-binding layout, which fills the remaining fields.
            if (binding != null) binding.setAddress(address);
        }

        // Only while invoiceEnabled is true; once it is false, the checked state set by
        // onBindViewHolder before this call is left as it is.
        if (this.invoiceEnabled) {
            RadioButton rb = helper != null && helper.getBinding() != null ? helper.getBinding().rbUserForInvoice : null;
            if (rb != null) {
                Boolean c = address != null ? address.isInvoiceAddress() : null;
                rb.setChecked(c != null ? c : false);
            }
        }
        if (this.deliveryEnabled) {
            RadioButton rb = helper != null && helper.getBinding() != null ? helper.getBinding().rbUserForDelivery : null;
            if (rb != null) {
                Boolean c = address != null ? address.isDeliveryAddress() : null;
                rb.setChecked(c != null ? c : false);
            }
        }
    }

    /**
     * Exposes the stored callback, cast to its plain String/String/Boolean form.
     */
    public final Function3<String, String, Boolean, Unit> getCallback() {
        return (Function3<String, String, Boolean, Unit>) this.callback;
    }

    @Override
    public void onBindViewHolder(AddressListAdapter.CustomViewHolder holder, int position) {
        RadioButton mButtonInvoice;
        AddressItemBinding mBinding = holder.getBinding();

        // After a click, only the row whose position equals invoicePosition stays checked, because
        // invoiceEnabled is then false and nothing later overrides this.
        mButtonInvoice = mBinding != null ? mBinding.rbUserForInvoice : null;
        if (mButtonInvoice != null)
            mButtonInvoice.setChecked(position == this.invoicePosition);

        mBinding = holder.getBinding();
        mButtonInvoice = mBinding != null ? mBinding.rbUserForDelivery : null;
        if (mButtonInvoice != null) mButtonInvoice.setChecked(position == this.deliveryPosition);

        // A null Boolean fails the areEqual test, so only an explicit true records the id. The
        // first bound row flagged as invoice sets invoiceId, and the flag then stops further
        // captures.
        if (this.needsInvoiceInit && (this.addresses != null ? this.addresses.get(position) : null) != null && Intrinsics.areEqual(this.addresses != null ? this.addresses.get(position).isInvoiceAddress() : null, true)) {
            this.invoiceId = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
            this.needsInvoiceInit = false;
        }
        if (this.needsDeliveryInit && (this.addresses != null ? this.addresses.get(position) : null) != null && Intrinsics.areEqual(this.addresses != null ? this.addresses.get(position).isDeliveryAddress() : null, true)) {
            this.deliveryId = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
            this.needsDeliveryInit = false;
        }

        // While enabled, the model flags override the position checks made above.
        if (this.invoiceEnabled) {
            mBinding = holder.getBinding();
            mButtonInvoice = mBinding != null ? mBinding.rbUserForInvoice : null;
            if (mButtonInvoice != null) {
                Boolean c = this.addresses != null && this.addresses.get(position) != null ? this.addresses.get(position).isInvoiceAddress() : null;
                mButtonInvoice.setChecked(c != null ? c : false);
            }
        }
        if (this.deliveryEnabled) {
            mBinding = holder.getBinding();
            mButtonInvoice = mBinding != null ? mBinding.rbUserForDelivery : null;
            if (mButtonInvoice != null) {
                Boolean c = this.addresses != null && this.addresses.get(position) != null ? this.addresses.get(position).isDeliveryAddress() : null;
                mButtonInvoice.setChecked(c != null ? c : false);
            }
        }

        // Preselect the first address for every selection the user has not made yet
        if ((Intrinsics.areEqual(AddressSettings.INSTANCE.getLastAddressFlag(), "false") && Intrinsics.areEqual(AddressSettings.INSTANCE.getLastCityFlag(), "false")) || (this.addresses != null && this.addresses.size() == 1)) {
            // Only row 0 is preselected, and this runs every time row 0 is bound while the
            // condition holds. For example, a single address with id "a1" checks both radios and
            // calls callback("a1", "a1", false).
            if (position == 0) {
                // Clearing both flags keeps convert, which runs afterwards, from unchecking the
                // radios from model data.
                this.invoiceEnabled = false;
                this.deliveryEnabled = false;
                this.invoiceId = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
                this.deliveryId = this.invoiceId;

                mBinding = holder.getBinding();
                mButtonInvoice = mBinding != null ? mBinding.rbUserForDelivery : null;
                if (mButtonInvoice != null) mButtonInvoice.setChecked(true);

                mBinding = holder.getBinding();
                mButtonInvoice = mBinding != null ? mBinding.rbUserForInvoice : null;
                if (mButtonInvoice != null) mButtonInvoice.setChecked(true);

                if (this.callback != null) {
                    Function3<? super String, ? super String, ? super Boolean, Unit> listener = this.callback;

                    String param1 = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
                    String param2 = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
                    // Both arguments are the same row-0 id because that row takes both roles.
                    listener.invoke(param1, param2, false);
                }
            }
        } else {
            // Reached when at least one flag is not "false" and the list does not hold exactly one
            // address; an invoice flag of "false" means only the invoice choice is still open, so
            // only that radio is preselected.
            if (Intrinsics.areEqual(AddressSettings.INSTANCE.getLastAddressFlag(), "false")) {
                if (position == 0) {
                    this.invoiceEnabled = false;

                    mBinding = holder.getBinding();
                    mButtonInvoice = mBinding != null ? mBinding.rbUserForInvoice : null;
                    if (mButtonInvoice != null) mButtonInvoice.setChecked(true);

                    if (this.callback != null) {
                        Function3<? super String, ? super String, ? super Boolean, Unit> listener = this.callback;

                        // invoiceId is only updated when a callback is set, because the assignment
                        // sits inside that check.
                        this.invoiceId = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
                        String param1 = this.invoiceId;
                        String param2 = this.deliveryId;
                        listener.invoke(param1, param2, false);
                    }
                }
            } else {
                // The delivery-only case: the invoice choice has been made but the delivery choice
                // has not.
                if (Intrinsics.areEqual(AddressSettings.INSTANCE.getLastCityFlag(), "false")) {
                    if (position == 0) {
                        this.deliveryEnabled = false;

                        mBinding = holder.getBinding();
                        mButtonInvoice = mBinding != null ? mBinding.rbUserForDelivery : null;
                        if (mButtonInvoice != null) mButtonInvoice.setChecked(true);

                        if (this.callback != null) {
                            Function3<? super String, ? super String, ? super Boolean, Unit> listener = this.callback;

                            String param1 = this.invoiceId;
                            // deliveryId is updated only inside the callback check; invoiceId
                            // keeps whatever value was captured earlier.
                            this.deliveryId = (this.addresses == null ? null : this.addresses.get(position)) != null ? this.addresses.get(position).getId() : null;
                            String param2 = this.deliveryId;
                            listener.invoke(param1, param2, false);
                        }
                    }
                }
            }
        }

        // Called last so that convert runs after the radio states and enabled flags above are
        // settled.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Stores the listener that both preselection and radio clicks call.
     */
    public final void setCallback(Function3<? super String, ? super String, ? super Boolean, Unit> value) {
        this.callback = value;
    }

    /**
     * An inner class, so its click handlers can update the enclosing adapter's state.
     */
    public final class CustomViewHolder extends BaseViewHolder {
        private final AddressItemBinding binding;

        public CustomViewHolder(View view) {
            super(view);

            // The rest of the holder tolerates a null binding by skipping any view it cannot
            // reach.
            AddressItemBinding binding = DataBindingUtil.bind(view);
            this.binding = binding;
            CustomViewHolder self = this;

            // Set once per holder; the position is read when the click happens, not when the
            // listener is set.
            View.OnClickListener invoiceClickListener = v -> onInvoiceClick(self, AddressListAdapter.this, v);
            {
                RadioButton rb = binding != null ? binding.rbUserForInvoice : null;
                if (rb != null) {
                    rb.setOnClickListener(invoiceClickListener);
                }
            }

            View.OnClickListener deliveryClickListener = v -> onDeliveryClick(self, AddressListAdapter.this, v);
            {
                RadioButton rb = binding != null ? binding.rbUserForDelivery : null;
                if (rb != null) {
                    rb.setOnClickListener(deliveryClickListener);
                }
            }
        }

        /**
         * Unchecks the clicked radio at once and lets the full rebind decide the final state. A
         * position below 0 means the row is no longer placed, and the click is then ignored. For
         * example, clicking row 2 sets invoicePosition to 2, invoiceId to that row's id and calls
         * callback(id, deliveryId, true).
         */
        private static void onInvoiceClick(CustomViewHolder self, AddressListAdapter _self, View it) {
            {
                RadioButton b = self.binding != null ? self.binding.rbUserForInvoice : null;
                if (b != null) b.setChecked(false);
            }

            if (self.getAdapterPosition() < 0) {
                return;
            }
            // Marks the invoice choice as made, so later binds stop preselecting row 0 for
            // invoice.
            AddressSettings.INSTANCE.setLastAddressFlag("true");
            _self.invoiceEnabled = false;
            _self.invoicePosition = self.getAdapterPosition();
            _self.invoiceId = (_self.addresses == null ? null : _self.addresses.get(self.getAdapterPosition())) != null ? _self.addresses.get(self.getAdapterPosition()).getId() : null;

            {
                Function3<? super String, ? super String, ? super Boolean, Unit> listener = _self.getCallback();
                if (listener != null) {
                    String param1 = _self.invoiceId;
                    String param2 = _self.deliveryId;
                    listener.invoke(param1, param2, true);
                }
            }

            // Rebinding every row moves the check to the clicked row and clears it elsewhere
            // through the invoicePosition check.
            _self.notifyDataSetChanged();
        }

        /**
         * The delivery counterpart of onInvoiceClick: it sets lastCityFlag, deliveryPosition and
         * deliveryId, then reports the current invoiceId with the new deliveryId and redraws the
         * list.
         */
        private static void onDeliveryClick(CustomViewHolder self, AddressListAdapter _self, View it) {
            {
                RadioButton b = self.binding != null ? self.binding.rbUserForDelivery : null;
                if (b != null) b.setChecked(false);
            }

            if (self.getAdapterPosition() < 0) {
                return;
            }
            // Marks the delivery choice as made, so later binds stop preselecting row 0 for
            // delivery.
            AddressSettings.INSTANCE.setLastCityFlag("true");
            _self.deliveryEnabled = false;
            _self.deliveryPosition = self.getAdapterPosition();
            _self.deliveryId = (_self.addresses == null ? null : _self.addresses.get(self.getAdapterPosition())) != null ? _self.addresses.get(self.getAdapterPosition()).getId() : null;

            {
                Function3<? super String, ? super String, ? super Boolean, Unit> listener = _self.getCallback();
                if (listener != null) {
                    String param1 = _self.invoiceId;
                    String param2 = _self.deliveryId;
                    listener.invoke(param1, param2, true);
                }
            }

            _self.notifyDataSetChanged();
        }

        /**
         * Can return null when no binding was created for the row view; every caller checks for
         * that.
         */
        public final AddressItemBinding getBinding() {
            return this.binding;
        }

    }

}
