/*
 * Declares the view fields of the product detail page, covering images, buttons, price, rating,
 * coupon, promotion, delivery, exchange and review areas, plus a product item slot for a subclass
 * to bind. The protected constructor takes every view already resolved by a subclass, along with
 * four child bindings for included sections, and stores each once in a final field, so the set of
 * views is fixed for the binding's life. After those fields are set it builds ProductHeader and
 * ProductInfo, which resolve further views themselves by id from the root. How the item reaches
 * the views is left to setProductItem in the concrete subclass.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.velvania.shopper.model.ProductItem;
import com.velvania.storeexpress.R;

public abstract class ProductDetailBinding3 extends ViewDataBinding {
    /**
     * Nothing in this class reads or writes this field; its value depends entirely on the
     * subclass.
     */
    protected ProductItem mProductItem;
    public final NestedScrollView scrollView;
    /**
     * Distinct from zoomImage and from the images held by ProductHeader; each reference is stored
     * separately and none is derived from another.
     */
    public final ImageView imageView;
    public final Button addToCartButton;
    public final Button buyNowButton;
    public final TextView titleView;
    public final Button secondaryButton;
    /**
     * A child binding, not a view: the views of this included section are reached through that
     * binding's own fields.
     */
    public final ProductInfoBinding priceBlock;
    public final LinearLayout ratingLayout;
    public final TextView ratingText;
    public final MaterialTextView descriptionText;
    public final RelativeLayout variantLayout;
    public final LinearLayout sizeLayout;
    /**
     * Only the reference is stored; loading any page into it is left to callers.
     */
    public final WebView detailWebView;
    public final ImageView zoomImage;
    public final RelativeLayout imageContainer;
    public final View divider;
    /**
     * One of several RecyclerViews here (thumbnails, reviews, related, delivery, exchange,
     * quantity, coupon); none gets an adapter or layout manager in this class, so callers must set
     * both before items appear.
     */
    public final RecyclerView thumbnailList;
    public final TextView stockText;
    public final RelativeLayout shippingContainer;
    public final View separator;
    public final RecyclerView reviewList;
    public final TextView reviewCountText;
    public final LinearLayout reviewSummary;
    public final TextView priceText;
    public final LinearLayout discountContainer;
    public final TextView discountText;
    public final ImageView favoriteIcon;
    public final LinearLayout colorContainer;
    public final Button wishlistButton;
    public final TextView brandText;
    public final LinearLayout sellerContainer;
    public final TextView sellerName;
    public final TextView sellerRating;
    public final LinearLayout attributeContainer;
    public final LinearLayout couponContainer;
    public final TextView couponText;
    /**
     * Stored independently of imagePager; this class does not attach the indicator to the pager.
     */
    public final WormDotsIndicator pageIndicator;
    public final LinearLayout infoContainer;
    public final RecyclerView relatedList;
    /**
     * Stored as given, independently of the root passed to the base class; the constructor does
     * not check that they are the same view.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Another child binding for an included section; its views are reached through its own fields.
     */
    public final ArticleBinding shippingInfo;
    public final LinearLayout warrantyContainer;
    public final View warrantyDivider;
    /**
     * Child binding for the question section, handled like priceBlock.
     */
    public final ReviewBinding questionSection;
    public final RelativeLayout questionContainer;
    public final ImageView questionIcon;
    public final TextView questionText;
    public final TextView answerText;
    public final LinearLayout answerContainer;
    public final TextView deliveryText;
    public final LinearLayout deliveryContainer;
    public final View deliveryDivider;
    public final RecyclerView deliveryList;
    /**
     * Child binding for the return section, handled like priceBlock.
     */
    public final QuadItemBinding returnSection;
    public final LinearLayout returnContainer;
    public final LinearLayout exchangeContainer;
    public final RecyclerView exchangeList;
    public final TextView exchangeText;
    public final TextView exchangeNote;
    public final TextView exchangePolicy;
    public final TextView exchangeDate;
    public final ImageView exchangeIcon;
    public final TextView exchangeStatus;
    public final RelativeLayout exchangeRoot;
    public final LinearLayout exchangeActions;
    public final TextView exchangeLabel;
    public final TextView sizeText;
    public final ImageView sizeIcon;
    public final ImageView colorIcon;
    public final LinearLayout colorRow;
    public final LinearLayout quantityContainer;
    public final ImageView quantityIcon;
    public final RecyclerView quantityList;
    public final View quantityDivider;
    public final LinearLayout couponRow;
    public final TextView couponLabel;
    public final RecyclerView couponList;
    public final TextView couponNote;
    public final TextView couponCode;
    public final MaterialTextView couponDescription;
    public final RelativeLayout promoContainer;
    public final LinearLayout promoRow;
    public final MaterialButton promoButton;
    public final TextView promoText;
    public final TextView promoNote;
    public final TextView promoCode;
    public final ConstraintLayout promoRoot;
    /**
     * The pager needs an adapter from callers; none is set here.
     */
    public final ViewPager2 imagePager;
    public final View pagerDivider;

    /**
     * Arguments must arrive in exactly this order; many neighbouring parameters share a type, so
     * swapping two would compile and attach the wrong view. Every argument is stored unchanged,
     * null included, because none is checked here.
     */
    protected ProductDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView
        , ImageView imageView
        , Button addToCartButton
        , Button buyNowButton
        , TextView titleView
        , Button secondaryButton
        , ProductInfoBinding priceBlock
        , LinearLayout ratingLayout
        , TextView ratingText
        , MaterialTextView descriptionText
        , RelativeLayout variantLayout
        , LinearLayout sizeLayout
        , WebView detailWebView
        , ImageView zoomImage
        , RelativeLayout imageContainer
        , View divider
        , RecyclerView thumbnailList
        , TextView stockText
        , RelativeLayout shippingContainer
        , View separator
        , RecyclerView reviewList
        , TextView reviewCountText
        , LinearLayout reviewSummary
        , TextView priceText
        , LinearLayout discountContainer
        , TextView discountText
        , ImageView favoriteIcon
        , LinearLayout colorContainer
        , Button wishlistButton
        , TextView brandText
        , LinearLayout sellerContainer
        , TextView sellerName
        , TextView sellerRating
        , LinearLayout attributeContainer
        , LinearLayout couponContainer
        , TextView couponText
        , WormDotsIndicator pageIndicator
        , LinearLayout infoContainer
        , RecyclerView relatedList
        , ConstraintLayout rootLayout
        , ArticleBinding shippingInfo
        , LinearLayout warrantyContainer
        , View warrantyDivider
        , ReviewBinding questionSection
        , RelativeLayout questionContainer
        , ImageView questionIcon
        , TextView questionText
        , TextView answerText
        , LinearLayout answerContainer
        , TextView deliveryText
        , LinearLayout deliveryContainer
        , View deliveryDivider
        , RecyclerView deliveryList
        , QuadItemBinding returnSection
        , LinearLayout returnContainer
        , LinearLayout exchangeContainer
        , RecyclerView exchangeList
        , TextView exchangeText
        , TextView exchangeNote
        , TextView exchangePolicy
        , TextView exchangeDate
        , ImageView exchangeIcon
        , TextView exchangeStatus
        , RelativeLayout exchangeRoot
        , LinearLayout exchangeActions
        , TextView exchangeLabel
        , TextView sizeText
        , ImageView sizeIcon
        , ImageView colorIcon
        , LinearLayout colorRow
        , LinearLayout quantityContainer
        , ImageView quantityIcon
        , RecyclerView quantityList
        , View quantityDivider
        , LinearLayout couponRow
        , TextView couponLabel
        , RecyclerView couponList
        , TextView couponNote
        , TextView couponCode
        , MaterialTextView couponDescription
        , RelativeLayout promoContainer
        , LinearLayout promoRow
        , MaterialButton promoButton
        , TextView promoText
        , TextView promoNote
        , TextView promoCode
        , ConstraintLayout promoRoot
        , ViewPager2 imagePager
        , View pagerDivider
    ) {
        // Hands the root and the observed-field count to ViewDataBinding, which uses them for its
        // rebind and listener handling.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.addToCartButton = addToCartButton;
        this.buyNowButton = buyNowButton;
        this.titleView = titleView;
        this.secondaryButton = secondaryButton;
        this.priceBlock = priceBlock;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.variantLayout = variantLayout;
        this.sizeLayout = sizeLayout;
        this.detailWebView = detailWebView;
        this.zoomImage = zoomImage;
        this.imageContainer = imageContainer;
        this.divider = divider;
        this.thumbnailList = thumbnailList;
        this.stockText = stockText;
        this.shippingContainer = shippingContainer;
        this.separator = separator;
        this.reviewList = reviewList;
        this.reviewCountText = reviewCountText;
        this.reviewSummary = reviewSummary;
        this.priceText = priceText;
        this.discountContainer = discountContainer;
        this.discountText = discountText;
        this.favoriteIcon = favoriteIcon;
        this.colorContainer = colorContainer;
        this.wishlistButton = wishlistButton;
        this.brandText = brandText;
        this.sellerContainer = sellerContainer;
        this.sellerName = sellerName;
        this.sellerRating = sellerRating;
        this.attributeContainer = attributeContainer;
        this.couponContainer = couponContainer;
        this.couponText = couponText;
        this.pageIndicator = pageIndicator;
        this.infoContainer = infoContainer;
        this.relatedList = relatedList;
        this.rootLayout = rootLayout;
        this.shippingInfo = shippingInfo;
        this.warrantyContainer = warrantyContainer;
        this.warrantyDivider = warrantyDivider;
        this.questionSection = questionSection;
        this.questionContainer = questionContainer;
        this.questionIcon = questionIcon;
        this.questionText = questionText;
        this.answerText = answerText;
        this.answerContainer = answerContainer;
        this.deliveryText = deliveryText;
        this.deliveryContainer = deliveryContainer;
        this.deliveryDivider = deliveryDivider;
        this.deliveryList = deliveryList;
        this.returnSection = returnSection;
        this.returnContainer = returnContainer;
        this.exchangeContainer = exchangeContainer;
        this.exchangeList = exchangeList;
        this.exchangeText = exchangeText;
        this.exchangeNote = exchangeNote;
        this.exchangePolicy = exchangePolicy;
        this.exchangeDate = exchangeDate;
        this.exchangeIcon = exchangeIcon;
        this.exchangeStatus = exchangeStatus;
        this.exchangeRoot = exchangeRoot;
        this.exchangeActions = exchangeActions;
        this.exchangeLabel = exchangeLabel;
        this.sizeText = sizeText;
        this.sizeIcon = sizeIcon;
        this.colorIcon = colorIcon;
        this.colorRow = colorRow;
        this.quantityContainer = quantityContainer;
        this.quantityIcon = quantityIcon;
        this.quantityList = quantityList;
        this.quantityDivider = quantityDivider;
        this.couponRow = couponRow;
        this.couponLabel = couponLabel;
        this.couponList = couponList;
        this.couponNote = couponNote;
        this.couponCode = couponCode;
        this.couponDescription = couponDescription;
        this.promoContainer = promoContainer;
        this.promoRow = promoRow;
        this.promoButton = promoButton;
        this.promoText = promoText;
        this.promoNote = promoNote;
        this.promoCode = promoCode;
        this.promoRoot = promoRoot;
        this.imagePager = imagePager;
        this.pagerDivider = pagerDivider;
        // Built after every view field is set, from the same root; each helper calls findViewById
        // for its own ids, so an id absent from the layout leaves that helper field null rather
        // than failing here.
        this.productHeader = new ProductHeader(_root);
        // Resolves its single view the same way; the helper object itself is always created, but
        // its tagLayout can be null.
        this.productInfo = new ProductInfo(_root);
    }

    /**
     * Declared after the constructor but still a final field assigned in it; Java allows the
     * assignment regardless of declaration order.
     */
    @NonNull
    public final ProductHeader productHeader;
    @NonNull
    public final ProductInfo productInfo;

    /** The sticky header shown over the page once it is scrolled: product image, brand, title and rating. */
    public static final class ProductHeader {
        /**
         * All eight fields are looked up once from the root and are final, so views added to the
         * layout later are not picked up.
         */
        public final ImageView accentIcon;
        public final TextView accentLabel;
        public final TextView accentValue;
        public final TextView brandText;
        public final TextView titleText;
        public final ImageView productImage;
        public final TextView ratingText;
        public final ImageView starIcon;

        /**
         * Package-private, so it is created from code in this package, here the outer constructor;
         * each lookup searches root and its descendants.
         */
        ProductHeader(View root) {
            accentIcon = root.findViewById(R.id.header_accent_icon);
            accentLabel = root.findViewById(R.id.header_accent_label);
            accentValue = root.findViewById(R.id.header_accent_value);
            brandText = root.findViewById(R.id.header_brand_text);
            titleText = root.findViewById(R.id.header_title_text);
            productImage = root.findViewById(R.id.header_product_image);
            ratingText = root.findViewById(R.id.header_rating_text);
            starIcon = root.findViewById(R.id.header_star_icon);
        }
    }

    /** The product info block: the stock alarm tag. */
    public static final class ProductInfo {
        /**
         * Null when the root has no view with this id, since findViewById returns null for a
         * missing id.
         */
        public final LinearLayout tagLayout;

        /**
         * Runs one lookup only, so it costs a single search of the view tree.
         */
        ProductInfo(View root) {
            tagLayout = root.findViewById(R.id.product_info_tag_layout);
        }
    }
    /**
     * Accepts null; storing the item and updating views are up to the implementing subclass.
     */
    public abstract void setProductItem(@Nullable ProductItem productItem);

}
