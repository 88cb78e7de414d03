/*
 * Binds one OrderItem to an order card: its image, date, status, payment type and total price.
 * setOrderItem stores the item, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2,
 * which also applies fixed typefaces. executeBindings takes and clears the flags under a lock,
 * reads the item's fields (nulls and zeros if the item is null) and pushes them into the views
 * through adapters. Bit 1 or 2 triggers the data push; only bit 2 triggers the typefaces.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvania.shopper.model.OrderItem;
import com.velvania.shopper.util.DataBindingAdatpers;

public class OrderItemBinding2 extends OrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 12 come from these ids; slots 1 to 6 are views found through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.detail, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.payment_container, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.circle_container_back, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.circle_container_front, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.circle_photo_front, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sayi_siparis, 12);
    }

    /**
     * Bit 1 means the item changed and bit 2 means a full rebind; the start value of -1 sets both.
     */
    private long dirtyFlags = -1L;
    private final CardView rootCard;

    public OrderItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 is the root card, 1 to 6 are the tagged views written during binding,
        // and 7 to 12 are the id-table views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed to the parent in its parameter order; a wrong index here
        // gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (ConstraintLayout) bindings[10], (ImageView) bindings[5], (ImageView) bindings[11], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[3]);
        // Clears the binding tags on every tagged view after mapBindings has used them.
        this.firstImage.setTag(null);
        this.firstLabel.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.detailFirstText.setTag(null);
        this.detailThirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, yet the data block also runs because it tests mask 3: 2 & 3 = 2,
            // which is not zero.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted, the same id setOrderItem passes to notifyPropertyChanged; any
        // other id returns false and nothing is stored.
        if (7 == variableId) {
            setOrderItem((OrderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderItem(OrderItem orderItem) {
        this.mOrderItem = orderItem;
        synchronized (this) {
            // OR-ing keeps a pending bit 2, so a full rebind requested earlier still applies its
            // typefaces.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        Long timeStamp;
        long timeStampLong;
        String orderStatus;
        String currency;
        String paymentType;
        String imageUrl;
        // Keeps price at 0 when the item is null or no data bit is set.
        double price = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The item is read once after the flags are cleared, so a later setOrderItem sets bit 1
        // again and triggers another pass.
        OrderItem orderItem = this.mOrderItem;
        if ((j & 3) != 0) {
            if (orderItem != null) {
                imageUrl = orderItem.getFirstProductFirstImage();
                paymentType = orderItem.getPaymentType();
                Double totalPrice = orderItem.getOrderTotalPrice();
                currency = orderItem.getCurrency();
                timeStamp = orderItem.getOrderDateTimeStamp();
                orderStatus = orderItem.getOrderStatus();
                // safeUnbox turns a null total into 0.0 instead of throwing.
                price = ViewDataBinding.safeUnbox(totalPrice);
            } else {
                imageUrl = null;
                paymentType = null;
                currency = null;
                timeStamp = null;
                orderStatus = null;
            }
            // A null timestamp becomes 0L, and that value reaches setTimeStampForOrder.
            timeStampLong = ViewDataBinding.safeUnbox(timeStamp);
        } else {
            imageUrl = null;
            paymentType = null;
            currency = null;
            timeStampLong = 0L;
            orderStatus = null;
        }
        if ((j & 3) != 0) {
            // A null item still reaches here after a full rebind, so each adapter gets nulls and
            // zeros; for example, right after construction j is 2, so the image gets a null URL
            // and the price 0.0.
            DataBindingAdatpers.loadImage(this.firstImage, imageUrl);
            DataBindingAdatpers.setTimeStampForOrder(this.thirdLabel, timeStampLong);
            TextViewBindingAdapter.setText(this.fourthLabel, orderStatus);
            TextViewBindingAdapter.setText(this.detailFirstText, paymentType);
            DataBindingAdatpers.setBinaryPrice(this.detailThirdText, price, currency);
        }
        // Runs only for a full rebind: after setOrderItem alone j is 1, and 1 & 2 = 0, so the
        // typefaces are not set again.
        if ((j & 2) != 0) {
            DataBindingAdatpers.setTypeFace(this.firstLabel, "bold");
            DataBindingAdatpers.setTypeFace(this.thirdLabel, "medium");
        }
    }
}
