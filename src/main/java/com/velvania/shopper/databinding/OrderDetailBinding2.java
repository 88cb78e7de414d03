/*
 * Binds an OrderItem onto an order detail screen. The constructor resolves 48 view slots, setItem
 * stores the order and sets bit 0x1, and executeBindings pushes values into the views on the next
 * rebind. A binding pass copies and clears mDirtyFlags under the lock. When bit 0x1 or 0x2 is set,
 * it reads about twenty order fields and derives three visibility values from the cargo charge,
 * the service charge and the discount total, then writes texts, visibilities and values passed
 * through DataBindingAdatpers helpers. Typefaces and the loading animation depend only on bit 0x2,
 * which only invalidateAll sets.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class OrderDetailBinding2 extends FragmentOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Four views are reached only by id and take slots 44 to 47. Slots 1 to 43 come from
        // binding tags in the layout, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.tool_bar_base, 44);
        sViewsWithIds.put(R.id.back_button_base, 45);
        sViewsWithIds.put(R.id.barrier, 46);
        sViewsWithIds.put(R.id.recyclerview_products, 47);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mRootLayout;

    public OrderDetailBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size is 48, one above the highest slot, 47. Adding a view means raising this
        // number and adding a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private OrderDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent constructor's parameter order, not in slot order, which
        // is why the slot numbers look shuffled. A cast placed in the wrong position would hand a
        // view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (androidx.constraintlayout.widget.Barrier) bindings[46]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[8]
            );
        // Each view that carried a binding tag has that tag cleared after mapping. The four views
        // found only by id are not in this list.
        this.actionButton.setTag(null);
        this.deliveryTitleText.setTag(null);
        this.invoiceTitleText.setTag(null);
        this.cancelButtonOrder.setTag(null);
        this.deliveryTownText.setTag(null);
        this.invoiceTownText.setTag(null);
        this.deliveryHeaderText.setTag(null);
        this.deliveryInfoText.setTag(null);
        this.invoiceInfoText.setTag(null);
        this.summaryTitleText.setTag(null);
        this.labelText.setTag(null);
        this.cargoTrackingCodeTitle.setTag(null);
        this.cargoContainer.setTag(null);
        this.cargoWebsiteTitle.setTag(null);
        this.cargoCompanyTitle.setTag(null);
        this.cargoTrackingUrlTitle.setTag(null);
        this.returnContainer.setTag(null);
        this.orderIdText.setTag(null);
        this.orderDateTitle.setTag(null);
        this.statusText.setTag(null);
        this.paymentTitleText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        // Slot 0 is the layout root. This binding holds it in its own field instead of passing it
        // to the parent.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.loadingView.setTag(null);
        this.cargoNameText.setTag(null);
        this.cargoTrackingCodeText.setTag(null);
        this.cargoUrlContainer.setTag(null);
        this.cargoWebsiteText.setTag(null);
        this.deliveryAddressText.setTag(null);
        this.cargoCompanyNameText.setTag(null);
        this.deliveryMobileText.setTag(null);
        this.deliveryNameText.setTag(null);
        this.cargoTrackingUrlText.setTag(null);
        this.invoiceContainer.setTag(null);
        this.invoiceAddressText.setTag(null);
        this.invoiceMobileText.setTag(null);
        this.invoiceName.setTag(null);
        this.orderCodeText.setTag(null);
        this.orderDateText.setTag(null);
        this.orderStatusText.setTag(null);
        this.paymentTypeText.setTag(null);
        this.paymentType.setTag(null);
        this.extraText.setTag(null);
        // setRootTag links the root to this binding before invalidateAll schedules the first pass,
        // and that pass needs every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set. The item block uses mask 0x3, so a full invalidation re-reads
            // the order as well as reapplying typefaces and the animation.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only id accepted. Any other id returns false without changing
        // state.
        if (7 == variableId) {
            setItem((com.velvania.shopper.model.OrderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.velvania.shopper.model.OrderItem Item) {
        // The order is stored without the lock, and only the dirty bit below is guarded.
        // executeBindings copies orderItem into a local once, so a setItem during a pass takes
        // effect on the pass its 0x1 bit triggers next.
        this.orderItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered callbacks are told that id 7 changed. requestRebind then schedules the pass
        // instead of running it inline.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. Edits made inside an OrderItem after setItem appear
        // only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one synchronized block keeps bits set by concurrent
        // setters for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy of the item means that every read below uses the same order, even if
        // setItem runs meanwhile.
        com.velvania.shopper.model.OrderItem item = orderItem;
        int itemCargoVisibility = 0;
        java.lang.String itemCancelButtonProductReturn = null;
        java.lang.Long itemOrderDateTimeStamp = null;
        boolean itemCargoVisibilityJavaLangObjectNull = false;
        java.lang.String itemDeliveryTown = null;
        java.lang.String itemDeliveryMobile = null;
        java.lang.String itemReturnStatus = null;
        java.lang.String itemInvoiceName = null;
        java.lang.String itemInvoiceCity = null;
        java.lang.Double itemCargoChargeWithVat = null;
        java.lang.String itemOrderCode = null;
        java.lang.String itemDeliveryCity = null;
        java.lang.String itemDeliveryName = null;
        java.lang.String itemCargo = null;
        java.lang.Double itemServiceChargeWithVat = null;
        java.lang.String itemInvoiceMobile = null;
        java.lang.String itemInvoiceTown = null;
        java.lang.String itemCargoTrackingCode = null;
        java.lang.String itemInvoiceAddress = null;
        java.lang.String itemOrderStatus = null;
        java.lang.String itemDeliveryAddress = null;
        java.lang.Double itemDiscountTotal = null;
        int itemTotalVisibility = 0;
        long itemOrderDateTimeStampLong = 0;
        int itemReturnVisibility = 0;
        boolean itemTotalVisibilityJavaLangObjectNull = false;
        boolean itemReturnVisibilityJavaLangObjectNull = false;
        java.lang.String itemPaymentType = null;

        // This block runs on a new item or on a full invalidation. With a null item every string
        // stays null, and every numeric field unboxes to zero below.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each order field is read exactly once into a local, and the view writes further
                // down use only these locals.
                if (item != null) {
                    // read item.deliveryMobile
                    itemDeliveryMobile = item.getDeliveryMobile();
                    // read item.paymentType
                    itemPaymentType = item.getPaymentType();
                    // read item.cancelButtonProductReturn
                    itemCancelButtonProductReturn = item.cancelButtonProductReturn();
                    // read item.orderCode
                    itemOrderCode = item.getOrderCode();
                    // read item.orderDateTimeStamp
                    itemOrderDateTimeStamp = item.getOrderDateTimeStamp();
                    // read item.returnStatus
                    itemReturnStatus = item.getReturnStatus();
                    // read item.invoiceName
                    itemInvoiceName = item.getInvoiceName();
                    // read item.deliveryTown
                    itemDeliveryTown = item.getDeliveryTown();
                    // read item.invoiceCity
                    itemInvoiceCity = item.getInvoiceCity();
                    // read item.cargoChargeWithVat
                    itemCargoChargeWithVat = item.getCargoChargeWithVat();
                    // read item.deliveryCity
                    itemDeliveryCity = item.getDeliveryCity();
                    // read item.cargo
                    itemCargo = item.getCargo();
                    // read item.serviceChargeWithVat
                    itemServiceChargeWithVat = item.getServiceChargeWithVat();
                    // read item.invoiceMobile
                    itemInvoiceMobile = item.getInvoiceMobile();
                    // read item.cargoTrackingCode
                    itemCargoTrackingCode = item.getCargoTrackingCode();
                    // read item.invoiceAddress
                    itemInvoiceAddress = item.getInvoiceAddress();
                    // read item.deliveryAddress
                    itemDeliveryAddress = item.getDeliveryAddress();
                    // read item.orderStatus
                    itemOrderStatus = item.getOrderStatus();
                    // read item.discountTotal
                    itemDiscountTotal = item.getDiscountTotal();
                    // read item.invoiceTown
                    itemInvoiceTown = item.getInvoiceTown();
                    // read item.deliveryName
                    itemDeliveryName = item.getDeliveryName();
                }


                // read safeUnbox(item.orderDateTimeStamp)
                itemOrderDateTimeStampLong = ViewDataBinding.safeUnbox(itemOrderDateTimeStamp);


                // read safeUnbox(item.cargoChargeWithVat)
                double itemCargoChargeWithVatJavaLangDoubleUnboxed = ViewDataBinding.safeUnbox(itemCargoChargeWithVat);
                // read safeUnbox(item.serviceChargeWithVat)
                double itemServiceChargeWithVatJavaLangDoubleUnboxed = ViewDataBinding.safeUnbox(itemServiceChargeWithVat);
                // read safeUnbox(item.discountTotal)
                double itemDiscountTotalJavaLangDoubleUnboxed = ViewDataBinding.safeUnbox(itemDiscountTotal);


                // read (safeUnbox(item.cargoChargeWithVat)) > (0.0)
                itemCargoVisibilityJavaLangObjectNull = (itemCargoChargeWithVatJavaLangDoubleUnboxed) > (0.0);
                // read (safeUnbox(item.serviceChargeWithVat)) > (0.0)
                itemTotalVisibilityJavaLangObjectNull = (itemServiceChargeWithVatJavaLangDoubleUnboxed) > (0.0);
                // read (safeUnbox(item.discountTotal)) > (0.0)
                itemReturnVisibilityJavaLangObjectNull = (itemDiscountTotalJavaLangDoubleUnboxed) > (0.0);
            // safeUnbox turns a null Long or Double into zero. A missing charge or discount is
            // therefore not greater than zero, and its views become GONE. For example, a
            // cargoChargeWithVat of 12.5 gives true and View.VISIBLE, while null gives 0.0, false
            // and View.GONE. Bits 0x8 and 0x4 record in the local dirtyFlags which side the cargo
            // test took.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCargoVisibilityJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bits 0x20 and 0x10 record whether serviceChargeWithVat was above zero. For example,
            // 3.0 sets 0x20, and null or 0.0 sets 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTotalVisibilityJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bits 0x80 and 0x40 record whether discountTotal was above zero. A discount of
            // exactly 0.0 counts as false and hides its views.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemReturnVisibilityJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read (itemCargoVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE)
                itemCargoVisibility = ((itemCargoVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                // read (itemTotalVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE)
                itemTotalVisibility = ((itemTotalVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                // read (itemReturnVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE)
                itemReturnVisibility = ((itemReturnVisibilityJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Typefaces are applied only when bit 0x2 is set, that is on the first pass and on later
        // full invalidations. setItem alone never reapplies them, and each view gets one of the
        // keys "bold", "semi_bold", "medium" or "regular".
        if ((dirtyFlags & 0x2L) != 0) {
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.actionButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryTitleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceTitleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cancelButtonOrder, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryTownText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceTownText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryHeaderText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryInfoText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceInfoText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.summaryTitleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.labelText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoTrackingCodeTitle, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoContainer, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoWebsiteTitle, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoCompanyTitle, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoTrackingUrlTitle, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.returnContainer, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.orderIdText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.orderDateTitle, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.statusText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.paymentTitleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.priceText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.totalText, "bold");
            // loadingView gets the animation key "loading" under the same bit as the typefaces, so
            // it is set once per full invalidation, not on each new item.
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.loadingView, "loading");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoNameText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoTrackingCodeText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoUrlContainer, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoWebsiteText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryAddressText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoCompanyNameText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryMobileText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.deliveryNameText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cargoTrackingUrlText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceContainer, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceAddressText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceMobileText, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.invoiceName, "regular");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.orderCodeText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.orderDateText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.orderStatusText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.paymentTypeText, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.paymentType, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.extraText, "medium");
        }
        // This block uses the same 0x3 mask as the read block, so every value written here was
        // computed earlier in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The raw Long timestamp goes to this helper and may be null. orderDateText further
            // down gets the unboxed long instead, which is zero when the timestamp is missing.
            com.velvania.shopper.util.DataBindingAdatpers.setOrderCancelableButton(this.cancelButtonOrder, itemCancelButtonProductReturn, itemOrderDateTimeStamp, itemReturnStatus);
            // Town and city go to setCityAndTown as separate arguments, once for the delivery
            // address and once for the invoice address.
            com.velvania.shopper.util.DataBindingAdatpers.setCityAndTown(this.deliveryTownText, itemDeliveryTown, itemDeliveryCity);
            com.velvania.shopper.util.DataBindingAdatpers.setCityAndTown(this.invoiceTownText, itemInvoiceTown, itemInvoiceCity);
            // cargoContainer and cargoUrlContainer share the visibility derived from
            // cargoChargeWithVat > 0.
            this.cargoContainer.setVisibility(itemCargoVisibility);
            // returnContainer and invoiceContainer both follow discountTotal > 0, so they are
            // shown and hidden together.
            this.returnContainer.setVisibility(itemReturnVisibility);
            // priceText and paymentType both follow serviceChargeWithVat > 0.
            this.priceText.setVisibility(itemTotalVisibility);
            // The cargo tracking code feeds both setTrackOrderButton on cargoNameText and the
            // plain text of cargoWebsiteText. item.getCargo() goes to cargoTrackingCodeText.
            com.velvania.shopper.util.DataBindingAdatpers.setTrackOrderButton(this.cargoNameText, itemCargoTrackingCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cargoTrackingCodeText, itemCargo);
            this.cargoUrlContainer.setVisibility(itemCargoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cargoWebsiteText, itemCargoTrackingCode);
            // Delivery and invoice addresses pass through the setAddress helper instead of a plain
            // setText.
            com.velvania.shopper.util.DataBindingAdatpers.setAddress(this.deliveryAddressText, itemDeliveryAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryMobileText, itemDeliveryMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryNameText, itemDeliveryName);
            this.invoiceContainer.setVisibility(itemReturnVisibility);
            com.velvania.shopper.util.DataBindingAdatpers.setAddress(this.invoiceAddressText, itemInvoiceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceMobileText, itemInvoiceMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceName, itemInvoiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCodeText, itemOrderCode);
            // The unboxed timestamp is passed here, so a missing date reaches setTimeStamp as 0.
            com.velvania.shopper.util.DataBindingAdatpers.setTimeStamp(this.orderDateText, itemOrderDateTimeStampLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, itemOrderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentTypeText, itemPaymentType);
            this.paymentType.setVisibility(itemTotalVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.cargoChargeWithVat > 0 is false
        flag 3 (0x8L): item.cargoChargeWithVat > 0 is true
        flag 4 (0x10L): item.serviceChargeWithVat > 0 is false
        flag 5 (0x20L): item.serviceChargeWithVat > 0 is true
        flag 6 (0x40L): item.discountTotal > 0 is false
        flag 7 (0x80L): item.discountTotal > 0 is true
    flag mapping end*/
}
