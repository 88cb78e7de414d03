/*
 * Drives the basket screen list: each CommonPageItem's type string becomes a numeric view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the cart
 * data and listeners held in fields. Callers wire listeners through the setters, then call
 * setCart, which regroups campaigns, stores the cart and rebinds every row. The cart section
 * holder hands products back through a callback into the products field, and the campaign section
 * later passes those products, with the first campaign, to the CampaignSelectionListener.
 */
package com.velvania.shopper.app_modules.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.app_modules.common.BannerSectionHolder;
import com.velvania.shopper.app_modules.common.BasketBannerHolder;
import com.velvania.shopper.app_modules.common.CouponTimerHolder;
import com.velvania.shopper.app_modules.common.DoABeautyViewHolder;
import com.velvania.shopper.app_modules.common.HeaderViewHolder;
import com.velvania.shopper.app_modules.common.PlainViewHolder;
import com.velvania.shopper.app_modules.common.SectionViewHolder;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.extensions.ViewExtensionsKt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The numeric view-type codes must stay the same in getItemViewType, onCreateViewHolder and
 * onBindViewHolder, or a holder will be cast to the wrong class.
 */
public final class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Set only in the constructor; it may be null, so every use checks it first.
     */
    private final CampaignSelectionListener listener;
    /**
     * Positions index straight into this list, which is the caller's own list returned by
     * getBaseItems, so the caller should notify the adapter after changing it.
     */
    private ArrayList<CommonPageItem> baseItems;
    private Function1<? super ProductItem, Unit> productClickListener;
    private Function3<? super List<TypeItem>, ? super String, ? super String, Unit> typeSelectListener;
    private CartProductItemAdapter.CountClickListener campaignListener;
    private CartProductItemAdapter.GiftNoteListener giftNoteListener;
    private CartProductItemAdapter.ExtraListener extraListener;
    private CartProductItemAdapter.PersonalizationListener personalizationListener;
    private CartProductItemAdapter.CountChangeListener countChangeListener;
    private Function0<Unit> emptyListener;
    private CartProductItemAdapter.ItemActionListener decrementListener;
    private CartProductItemAdapter.ItemActionListener incrementListener;
    private Function1<? super String, Unit> textClickListener;
    private CartClickListener cartClickListener;
    private CampaignClickListener campaignClickListener;
    /**
     * Null until setCart is called; each bind branch that reads it tolerates null.
     */
    private GetCartResponseItem.DataBean cartData;
    /**
     * Filled by the callback built in onCreateViewHolder or by setProducts; while it is null the
     * campaign section reports no selection.
     */
    private ArrayList<GetCartResponseItem.DataBean.ProductsBean> products;
    private final String tag = "BasketAdapter";
    /**
     * Keyed by each campaign's group string; a null group or a null campaign entry lands under the
     * null key, which HashMap allows.
     */
    private HashMap<String, List<GetCartResponseItem.DataBean.CampaignListBean>> campaignGroups = new HashMap<>();
    /**
     * Group keys in order of first appearance, rebuilt together with campaignGroups in setCart.
     */
    private final List<String> groupKeys = new ArrayList<>();
    /**
     * Overwritten on each bind of the campaign section with the first campaign of the cart.
     */
    private GetCartResponseItem.DataBean.CampaignListBean selectedCampaign;

    public BasketAdapter(ArrayList<CommonPageItem> baseItems, CampaignSelectionListener listener) {
        super();
        this.baseItems = baseItems;
        this.listener = listener;
    }

    public final ArrayList<CommonPageItem> getBaseItems() {
        return baseItems;
    }

    @Override
    public int getItemCount() {
        return baseItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a null type string throws NullPointerException; any unknown type maps to -1,
        // which falls to the default holder. For example "kupon_yagmuru" gives 6, which creates a
        // CouponTimerHolder.
        switch (baseItems.get(position).getType()) {
            case "cart_items": {
                return 0;
            }
            case "horizontal": {
                return 3;
            }
            case "vertical": {
                return 2;
            }
            case "cart_campaigns": {
                return 1;
            }
            case "last_viewed_products": {
                return 5;
            }
            case "discount_coupon": {
                return 8;
            }
            case "coupon_favor": {
                return 7;
            }
            case "segmentify_widget": {
                return 4;
            }
            case "kupon_yagmuru": {
                return 6;
            }
            default:
                return -1;
        }
    }

    public final void setProducts(ArrayList<GetCartResponseItem.DataBean.ProductsBean> products) {
        this.products = products;
    }

    public final void setCampaignClickListener(CampaignClickListener campaignClickListener) {
        this.campaignClickListener = campaignClickListener;
    }

    public final void setIncrementListener(CartProductItemAdapter.ItemActionListener incrementListener) {
        this.incrementListener = incrementListener;
    }

    public final void setDecrementListener(CartProductItemAdapter.ItemActionListener decrementListener) {
        this.decrementListener = decrementListener;
    }

    public final void setRemoveListener(CartProductItemAdapter.CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public final void setTextClickListener(Function1<? super String, Unit> textClickListener) {
        this.textClickListener = textClickListener;
    }

    public final void setCartClickListener(CartClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;
    }

    public final void setCampaignListener(CartProductItemAdapter.GiftNoteListener giftNoteListener) {
        this.giftNoteListener = giftNoteListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header flag is ANDed with its own previous value, so once it is false it stays
        // false. It becomes false when the header is null, and rebinding never turns it back on.
        baseItems.get(position).set_header_visible(baseItems.get(position).getHeader() != null && baseItems.get(position).is_header_visible());
        // Dispatches on the holder's own view type, which RecyclerView set from getItemViewType
        // when the holder was created.
        switch (holder.getItemViewType()) {
            case 0: {
                ((CartSectionViewHolder) holder).bindItems(baseItems, holder, position, cartData, decrementListener, incrementListener, giftNoteListener, personalizationListener, extraListener, countChangeListener, campaignListener);
                return;
            }
            case 3: {
                ((BasketBannerHolder) holder).bind(baseItems, holder, position, typeSelectListener);
                return;
            }
            case 2: {
                ((BannerSectionHolder) holder).bind(baseItems, holder, position, typeSelectListener);
                return;
            }
            case 1: {
                CampaignContainerViewHolder containerViewHolder = (CampaignContainerViewHolder) holder;
                // When the cart or its campaign list is null the holder is left untouched, so a
                // recycled container keeps whatever visibility and content it last had.
                List<GetCartResponseItem.DataBean.CampaignListBean> campaignList = cartData != null ? cartData.getCampaign_list() : null;
                if (campaignList != null) {
                    // The first campaign is reported as the selected one
                    if (campaignList.size() > 0 && campaignList.get(0) != null) {
                        GetCartResponseItem.DataBean.CampaignListBean campaign = campaignList.get(0);
                        selectedCampaign = campaign;
                        if (products != null) {
                            if (listener != null) {
                                listener.onCampaignSelected(campaign, products);
                            }
                        }
                    }
                    // The container is hidden for an empty list but is still bound below, so stale
                    // rows are replaced.
                    if (campaignList.size() != 0) {
                        containerViewHolder.getContainerView().setVisibility(View.VISIBLE);
                    } else {
                        containerViewHolder.getContainerView().setVisibility(View.GONE);
                    }
                    containerViewHolder.bind(baseItems.get(position), containerViewHolder, campaignList, campaignClickListener);
                }
                return;
            }
            case 5: {
                ((SectionViewHolder) holder).bind(baseItems.get(position), productClickListener);
                return;
            }
            case 8: {
                ((HeaderViewHolder) holder).bind(textClickListener, baseItems.get(position).getHeader());
                return;
            }
            case 7: {
                DoABeautyViewHolder favorCouponHolder = (DoABeautyViewHolder) holder;
                // Boolean.TRUE.equals treats a null flag the same as false, so the card is hidden.
                if ((cartData != null && Boolean.TRUE.equals(cartData.is_favor_coupon_active()))) {
                    ViewExtensionsKt.show(favorCouponHolder.getCardView());
                } else {
                    ViewExtensionsKt.gone(favorCouponHolder.getCardView());
                }
                favorCouponHolder.bind(baseItems.get(position), favorCouponHolder, cartData);
                // The click reads this.cartData when it happens, so a later setCart is seen
                // without rebinding this row.
                favorCouponHolder.getCardView().setOnClickListener(view -> {
                    if (this.cartClickListener != null) this.cartClickListener.onCartClick(this.cartData);
                });
                return;
            }
            case 4: {
                ((SectionViewHolder) holder).bind(baseItems.get(position), productClickListener);
                return;
            }
            case 6: {
                ((CouponTimerHolder) holder).bind(emptyListener);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater v = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0: {
                View v1 = v.inflate(R.layout.item_showcase_base_recyclerview, viewGroup, false);

                // Receives the product list reported back by the cart section
                class ProductsCallback extends Lambda<Unit> implements Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> {
                    ProductsCallback() {
                        super(1);
                    }

                    public final void updateProducts(ArrayList<GetCartResponseItem.DataBean.ProductsBean> it) {
                        setProducts(it);
                    }

                    @Override
                    public Unit invoke(ArrayList<GetCartResponseItem.DataBean.ProductsBean> arrayList) {
                        updateProducts(arrayList);
                        return Unit.INSTANCE;
                    }
                }
                Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> productsCallback = new ProductsCallback();
                return new CartSectionViewHolder(v1, productsCallback);
            }
            case 3: {
                View v4 = v.inflate(R.layout.item_basket_viewpager, viewGroup, false);
                return new BasketBannerHolder(v4);
            }
            case 2: {
                View v2 = v.inflate(R.layout.item_showcase_base_recyclerview, viewGroup, false);
                return new BannerSectionHolder(v2);
            }
            case 1: {
                View v2 = v.inflate(R.layout.item_campaign_container_recyclerview, viewGroup, false);
                return new CampaignContainerViewHolder(v2);
            }
            case 5: {
                View v5 = v.inflate(R.layout.item_showcase_base_recyclerview, viewGroup, false);
                return new SectionViewHolder(v5);
            }
            case 8: {
                View v8 = v.inflate(R.layout.item_discount_coupon, viewGroup, false);
                return new HeaderViewHolder(v8);
            }
            case 7: {
                View v7 = v.inflate(R.layout.item_favor_coupon, viewGroup, false);
                return new DoABeautyViewHolder(v7);
            }
            case 4: {
                View v4 = v.inflate(R.layout.item_showcase_base_recyclerview, viewGroup, false);
                return new SectionViewHolder(v4);
            }
            case 6: {
                View v6 = v.inflate(R.layout.item_kupon_yagmuru, viewGroup, false);
                return new CouponTimerHolder(v6);
            }
            // Unknown types (-1) get an empty plain View, so unrecognised sections take no space
            // instead of failing.
            default: {
                View v4 = new View(viewGroup.getContext());
                return new PlainViewHolder(v4);
            }
        }
    }

    /**
     * Stores the count-click listener that the cart section receives on its next bind; none of
     * these setters rebinds, so call them before setCart.
     */
    public final void setCampaignSelectListener(CartProductItemAdapter.CountClickListener campaignListener) {
        this.campaignListener = campaignListener;
    }

    /**
     * Both maps are cleared first so repeated calls don't pile up groups. For campaigns in groups
     * A, B, A, groupKeys becomes [A, B] and A holds two campaigns. A null cart or list leaves both
     * empty.
     */
    public final void setCart(GetCartResponseItem.DataBean cart) {
        campaignGroups.clear();
        groupKeys.clear();
        if (cart != null) {
            List<GetCartResponseItem.DataBean.CampaignListBean> campaigns = cart.getCampaign_list();
            if (campaigns != null) {
                // Group campaigns by their group key, remembering the order in which groups first appear
                int listSize = campaigns.size();
                for (int i = 0; i < listSize; i++) {
                    String g = campaigns.get(i) != null ? campaigns.get(i).getGroup() : null;
                    List<GetCartResponseItem.DataBean.CampaignListBean> itemList = campaignGroups.get(g);
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                        groupKeys.add(g);
                    }
                    itemList.add(campaigns.get(i));
                    // For an existing group this put is a no-op, because the list was already
                    // mutated in place; it matters only when a new list was just created.
                    campaignGroups.put(g, itemList);
                }
            }
        }
        this.cartData = cart;
        // Runs after cartData is assigned, so every rebound row sees the new cart.
        notifyDataSetChanged();
    }

    public final void setEmptyListener(Function0<Unit> emptyListener) {
        this.emptyListener = emptyListener;
    }

    public final void setProductClickListener(Function1<? super ProductItem, Unit> productClickListener) {
        this.productClickListener = productClickListener;
    }

    /**
     * Stores the extra listener handed to the cart section.
     */
    public final void setCartRemoveListener(CartProductItemAdapter.ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    /**
     * Stores the personalization listener handed to the cart section.
     */
    public final void setRemoveAllListener(CartProductItemAdapter.PersonalizationListener personalizationListener) {
        this.personalizationListener = personalizationListener;
    }

    public final void setTypeSelectListener(Function3<? super List<TypeItem>, ? super String, ? super String, Unit> typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    /**
     * Receives the cart's first campaign and the current product list.
     */
    public interface CampaignSelectionListener {
        void onCampaignSelected(GetCartResponseItem.DataBean.CampaignListBean selectedCampaign, ArrayList<GetCartResponseItem.DataBean.ProductsBean> products);
    }

    public interface CampaignClickListener {
        void onCampaignClick(GetCartResponseItem.DataBean.CampaignListBean campaign);
    }

    public interface CartClickListener {
        void onCartClick(GetCartResponseItem.DataBean dataBean);
    }

    /**
     * The private constructor means the static Companion field is the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
