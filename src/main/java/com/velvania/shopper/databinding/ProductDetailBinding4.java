/*
 * Binds the product detail screen. The constructor resolves 90 slots from the inflated tree,
 * passes slots 1 to 89 to ProductDetailBinding3, clears binding tags and registers four included
 * layouts as child bindings. The dirty flags record what changed: bits 0x1 to 0x8 for the four
 * observed local fields, 0x10 for the product item and 0x20 for a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * same four children, so those children refresh and report their state together with this binding.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.ProductItem;
import com.velvania.storeexpress.R;

public class ProductDetailBinding4 extends ProductDetailBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id, so the slots are filled from tagged views and the includes
     * declared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // 90 is the total slot count, matching the size later passed to mapBindings; only slot 0,
        // the root, hosts includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(90);
        // Each include is described by three parallel arrays: layout name, target slot and layout
        // resource. So product_detail_comment_view lands in slot 7, price_bar in 41,
        // price_bar_with_count in 44 and product_detail_rich_bar in 54. The super constructor
        // casts those slots to ProductInfoBinding, ArticleBinding, ReviewBinding and
        // QuadItemBinding, so the arrays must stay aligned with those casts.
        sIncludes.setIncludes(0,
                new String[] {"product_detail_comment_view", "price_bar", "price_bar_with_count", "product_detail_rich_bar"},
                new int[] {7, 41, 44, 54},
                new int[] {R.layout.product_detail_comment_view, R.layout.price_bar, R.layout.price_bar_with_count, R.layout.product_detail_rich_bar});
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * -1 sets every bit until the constructor's invalidateAll overwrites it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns 90 slots: index 0 is the root
        // ConstraintLayout, and 1 to 89 hold the tagged views and included bindings in the order
        // the super constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells ViewDataBinding how many observable local fields this binding tracks,
        // matching the four cases in onFieldChange and the dirty bits 0x1 to 0x8. Arguments are
        // positional, so inserting or reordering a view shifts every later cast.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (ProductInfoBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.webkit.WebView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (ArticleBinding) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.view.View) bindings[43]
            , (ReviewBinding) bindings[44]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.view.View) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (QuadItemBinding) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.view.View) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (com.google.android.material.textview.MaterialTextView) bindings[80]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[82]
            , (com.google.android.material.button.MaterialButton) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (androidx.viewpager2.widget.ViewPager2) bindings[88]
            , (android.view.View) bindings[89]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Each tagged view's tag is cleared once the view sits in its field, so the tag used to
        // locate it does not linger on the view.
        this.scrollView.setTag(null);
        this.imageView.setTag(null);
        this.addToCartButton.setTag(null);
        this.buyNowButton.setTag(null);
        this.titleView.setTag(null);
        this.secondaryButton.setTag(null);
        // Included layouts are not tag-cleared like plain views; setContainedBinding instead
        // records the child binding as belonging to this one. The same step recurs for
        // shippingInfo, questionSection and returnSection.
        setContainedBinding(this.priceBlock);
        this.ratingLayout.setTag(null);
        this.ratingText.setTag(null);
        this.descriptionText.setTag(null);
        this.variantLayout.setTag(null);
        this.sizeLayout.setTag(null);
        this.detailWebView.setTag(null);
        this.zoomImage.setTag(null);
        this.imageContainer.setTag(null);
        this.divider.setTag(null);
        this.thumbnailList.setTag(null);
        this.stockText.setTag(null);
        this.shippingContainer.setTag(null);
        this.separator.setTag(null);
        this.reviewList.setTag(null);
        this.reviewCountText.setTag(null);
        this.reviewSummary.setTag(null);
        this.priceText.setTag(null);
        this.discountContainer.setTag(null);
        this.discountText.setTag(null);
        this.favoriteIcon.setTag(null);
        this.colorContainer.setTag(null);
        this.wishlistButton.setTag(null);
        this.brandText.setTag(null);
        this.sellerContainer.setTag(null);
        this.sellerName.setTag(null);
        this.sellerRating.setTag(null);
        this.attributeContainer.setTag(null);
        this.couponContainer.setTag(null);
        this.couponText.setTag(null);
        this.pageIndicator.setTag(null);
        this.infoContainer.setTag(null);
        this.relatedList.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.shippingInfo);
        this.warrantyContainer.setTag(null);
        this.warrantyDivider.setTag(null);
        setContainedBinding(this.questionSection);
        this.questionContainer.setTag(null);
        this.questionIcon.setTag(null);
        this.questionText.setTag(null);
        this.answerText.setTag(null);
        this.answerContainer.setTag(null);
        this.deliveryText.setTag(null);
        this.deliveryContainer.setTag(null);
        this.deliveryDivider.setTag(null);
        this.deliveryList.setTag(null);
        setContainedBinding(this.returnSection);
        this.returnContainer.setTag(null);
        this.exchangeContainer.setTag(null);
        this.exchangeList.setTag(null);
        this.exchangeText.setTag(null);
        this.exchangeNote.setTag(null);
        this.exchangePolicy.setTag(null);
        this.exchangeDate.setTag(null);
        this.exchangeIcon.setTag(null);
        this.exchangeStatus.setTag(null);
        this.exchangeRoot.setTag(null);
        this.exchangeActions.setTag(null);
        this.exchangeLabel.setTag(null);
        this.sizeText.setTag(null);
        this.sizeIcon.setTag(null);
        this.colorIcon.setTag(null);
        this.colorRow.setTag(null);
        this.quantityContainer.setTag(null);
        this.quantityIcon.setTag(null);
        this.quantityList.setTag(null);
        this.quantityDivider.setTag(null);
        this.couponRow.setTag(null);
        this.couponLabel.setTag(null);
        this.couponList.setTag(null);
        this.couponNote.setTag(null);
        this.couponCode.setTag(null);
        this.couponDescription.setTag(null);
        this.promoContainer.setTag(null);
        this.promoRow.setTag(null);
        this.promoButton.setTag(null);
        this.promoText.setTag(null);
        this.promoNote.setTag(null);
        this.promoCode.setTag(null);
        this.promoRoot.setTag(null);
        this.imagePager.setTag(null);
        this.pagerDivider.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then marks everything
        // dirty and requests the first pass. Both must follow the field assignments, since
        // invalidateAll touches the four child bindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so earlier per-field bits are dropped; 0x20 alone is
            // enough for hasPendingBindings to report true.
            mDirtyFlags = 0x20L;
        }
        // Each child is invalidated before requestRebind, so every child also holds a pending pass
        // of its own.
        priceBlock.invalidateAll();
        shippingInfo.invalidateAll();
        questionSection.invalidateAll();
        returnSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock. The lock is released before the children are
        // queried, so a child's locking never nests inside this one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order as in executeBindings, stopping at the first with
        // pending work. The result is false only when this binding and all four children are
        // clean.
        if (priceBlock.hasPendingBindings()) {
            return true;
        }
        if (shippingInfo.hasPendingBindings()) {
            return true;
        }
        if (questionSection.hasPendingBindings()) {
            return true;
        }
        if (returnSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted. setVariable(7, item) routes to setProductItem
        // and returns true, while any other id, for example 3, changes nothing and returns false.
        // A non-ProductItem value passed with id 7 fails the cast with ClassCastException.
        if (7 == variableId) {
            setProductItem((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductItem(@Nullable ProductItem productItem) {
        // mProductItem is inherited from ProductDetailBinding3 and may be null.
        this.mProductItem = productItem;
        synchronized(this) {
            // Sets bit 0x10 without clearing the others; for example, right after construction the
            // flags go from 0x20 to 0x30.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of property 7, the same id setVariable recognises, before the
        // superclass schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to each included binding as well, so the child layouts use the same
        // lifecycle as this one for lifecycle-aware observation.
        super.setLifecycleOwner(lifecycleOwner);
        priceBlock.setLifecycleOwner(lifecycleOwner);
        shippingInfo.setLifecycleOwner(lifecycleOwner);
        questionSection.setLifecycleOwner(lifecycleOwner);
        returnSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field 0 to 3 sets its own bit, 1 shifted left by the field index;
        // for example, field 2 sets 0x4. Only fieldId 0, the whole-object change id, counts as a
        // change. Any other fieldId or local field returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first under the lock, so a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost. No view of this layout itself is
        // updated; the pass only drives the four children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(priceBlock);
        executeBindingsOn(shippingInfo);
        executeBindingsOn(questionSection);
        executeBindingsOn(returnSection);
    }
}
