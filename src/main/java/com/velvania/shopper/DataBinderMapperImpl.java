/*
 * Turns the root view of an inflated layout into the matching ViewDataBinding subclass for the
 * androidx data binding runtime, and maps a root's tag text back to its layout resource id. Two
 * static tables drive it: INTERNAL_LAYOUT_ID_LOOKUP maps each layout resource id to a local id
 * from 1 to 111, and LayoutTagMap maps each expected tag string to the same resource id.
 * getDataBinder looks up the local id and requires a non-null tag. It then picks one of three bind
 * methods by (localId - 1) / 50, and that method checks the tag text before constructing the
 * binding. collectDependencies adds the base adapters mapper.
 */
package com.velvania.shopper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.databinding.AboutAppBinding2;
import com.velvania.shopper.databinding.AddAlarmBindingImpl;
import com.velvania.shopper.databinding.AddressFormBinding2;
import com.velvania.shopper.databinding.AddressItemBinding2;
import com.velvania.shopper.databinding.AddressSelectionBinding;
import com.velvania.shopper.databinding.AlarmCardBinding2;
import com.velvania.shopper.databinding.AlarmItemBinding2;
import com.velvania.shopper.databinding.ApprovalBinding;
import com.velvania.shopper.databinding.BannerBinding;
import com.velvania.shopper.databinding.CardItemBindingImpl;
import com.velvania.shopper.databinding.CardRecyclerBinding2;
import com.velvania.shopper.databinding.CartBinding;
import com.velvania.shopper.databinding.CatalogListBindingImpl;
import com.velvania.shopper.databinding.CheckBoxBinding2;
import com.velvania.shopper.databinding.CheckoutBindingImpl;
import com.velvania.shopper.databinding.CitySelectBinding;
import com.velvania.shopper.databinding.ConstraintRecyclerBinding;
import com.velvania.shopper.databinding.ConstraintRecyclerListBinding;
import com.velvania.shopper.databinding.CountryItemBinding2;
import com.velvania.shopper.databinding.CouponBinding;
import com.velvania.shopper.databinding.CouponDialogBinding;
import com.velvania.shopper.databinding.EmptyDialogBinding;
import com.velvania.shopper.databinding.FilterLoadingBindingImpl;
import com.velvania.shopper.databinding.FilterOptionBinding;
import com.velvania.shopper.databinding.GiftBoxDialogBinding;
import com.velvania.shopper.databinding.HomeToolbarBindingImpl;
import com.velvania.shopper.databinding.ImageBinding2;
import com.velvania.shopper.databinding.ItemActionsBinding;
import com.velvania.shopper.databinding.ItemTextBinding;
import com.velvania.shopper.databinding.KvkkCheckBindingImpl;
import com.velvania.shopper.databinding.KvkkDialogBinding;
import com.velvania.shopper.databinding.LinearTextBinding;
import com.velvania.shopper.databinding.ListProgressBindingImpl;
import com.velvania.shopper.databinding.ListScreenBindingImpl;
import com.velvania.shopper.databinding.ListViewBinding;
import com.velvania.shopper.databinding.LoadingToolbarBinding;
import com.velvania.shopper.databinding.LoginFormBindingImpl;
import com.velvania.shopper.databinding.MainDrawerBinding2;
import com.velvania.shopper.databinding.MainLayoutBindingImpl;
import com.velvania.shopper.databinding.MediumTextBinding;
import com.velvania.shopper.databinding.MediumTextBinding2;
import com.velvania.shopper.databinding.OrderDetailBinding2;
import com.velvania.shopper.databinding.OrderDetailItemBindingImpl;
import com.velvania.shopper.databinding.OrderDetailItemBindingImpl2;
import com.velvania.shopper.databinding.OrderItemBinding2;
import com.velvania.shopper.databinding.OrdersBinding;
import com.velvania.shopper.databinding.PasswordChangeFormBinding;
import com.velvania.shopper.databinding.PersonalizationBinding;
import com.velvania.shopper.databinding.PhoneInputBinding2;
import com.velvania.shopper.databinding.PointsBinding3;
import com.velvania.shopper.databinding.PointsCardBinding;
import com.velvania.shopper.databinding.PriceFilterBinding;
import com.velvania.shopper.databinding.PriceFilterBinding2;
import com.velvania.shopper.databinding.PriceItemBindingImpl;
import com.velvania.shopper.databinding.ProductCommentBinding2;
import com.velvania.shopper.databinding.ProductDetailBinding2;
import com.velvania.shopper.databinding.ProductDetailBinding4;
import com.velvania.shopper.databinding.ProductDetailFilterItemBindingImpl;
import com.velvania.shopper.databinding.ProductGalleryBindingImpl;
import com.velvania.shopper.databinding.ProductItemBinding;
import com.velvania.shopper.databinding.ProductItemBindingImpl;
import com.velvania.shopper.databinding.ProductListBinding2;
import com.velvania.shopper.databinding.ProductPriceBinding;
import com.velvania.shopper.databinding.ProductReviewsBinding;
import com.velvania.shopper.databinding.ProductSelectBinding;
import com.velvania.shopper.databinding.ProductSelectDialogBinding;
import com.velvania.shopper.databinding.ProductSizeDialogBinding;
import com.velvania.shopper.databinding.ProfileHeaderBindingImpl;
import com.velvania.shopper.databinding.ProgressLoadingBinding;
import com.velvania.shopper.databinding.QuantityDialogBinding;
import com.velvania.shopper.databinding.RadioItemBinding2;
import com.velvania.shopper.databinding.RatingDialogBinding;
import com.velvania.shopper.databinding.RatingInfoBinding;
import com.velvania.shopper.databinding.RecyclerBinding;
import com.velvania.shopper.databinding.RecyclerBindingImpl;
import com.velvania.shopper.databinding.RecyclerContainerBinding;
import com.velvania.shopper.databinding.RecyclerFormBindingImpl;
import com.velvania.shopper.databinding.RecyclerListBinding;
import com.velvania.shopper.databinding.RecyclerViewBinding2;
import com.velvania.shopper.databinding.RelatedProductsSheetBindingImpl;
import com.velvania.shopper.databinding.SearchBarBinding;
import com.velvania.shopper.databinding.SearchBarBindingImpl;
import com.velvania.shopper.databinding.SelectDialogBinding;
import com.velvania.shopper.databinding.SemiBoldTextBinding;
import com.velvania.shopper.databinding.SemiBoldTextBinding2;
import com.velvania.shopper.databinding.SemiBoldTextBinding3;
import com.velvania.shopper.databinding.SemiBoldTextBinding4;
import com.velvania.shopper.databinding.SemiBoldTextBindingImpl;
import com.velvania.shopper.databinding.SemiBoldTextBindingImpl2;
import com.velvania.shopper.databinding.ShimmerLoadingBindingImpl;
import com.velvania.shopper.databinding.SimilarProductsBottomSheetBindingImpl;
import com.velvania.shopper.databinding.SizeSelectionBinding;
import com.velvania.shopper.databinding.SizeSelectorBindingImpl;
import com.velvania.shopper.databinding.SlideBinding;
import com.velvania.shopper.databinding.SmsVerificationBindingImpl;
import com.velvania.shopper.databinding.SpecialDiscountBinding;
import com.velvania.shopper.databinding.SpecialDiscountBinding2;
import com.velvania.shopper.databinding.StateViewBinding;
import com.velvania.shopper.databinding.TabbedPagerBinding;
import com.velvania.shopper.databinding.TabsPagerBindingImpl;
import com.velvania.shopper.databinding.TextInputBinding2;
import com.velvania.shopper.databinding.TextInputBinding4;
import com.velvania.shopper.databinding.ThreeButtonBinding;
import com.velvania.shopper.databinding.TitleItemBindingImpl;
import com.velvania.shopper.databinding.ToolbarCardBinding;
import com.velvania.shopper.databinding.ToolbarRecyclerBinding;
import com.velvania.shopper.databinding.TypefaceLabelBinding;
import com.velvania.shopper.databinding.TypefaceTextBinding;
import com.velvania.shopper.databinding.ViewPagerItemBinding;
import com.velvania.shopper.databinding.WebViewBinding2;
import com.velvania.shopper.databinding.WebViewBindingImpl;
import com.velvania.storeexpress.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Apart from building a list in collectDependencies, every method here only reads the two static
 * tables. In the shown code those tables are filled in static initializers and never written
 * again. The numeric constants below are the only link between the lookup table and the case
 * labels of the bind methods. A layout added to one must therefore get the same constant in the
 * other, and its case must sit in the bind method whose range contains that constant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats any result above 0 as a known layout, so a local id of 0 would look
   * exactly like an unregistered layout and would never be bound.
   */
  private static final int LAYOUT_ACTIVITYABOUTTHEAPP = 1;

  private static final int LAYOUT_ACTIVITYBASELAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCOUPONGAME = 3;

  private static final int LAYOUT_ACTIVITYDEEPLINKLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMULTISPLASH = 7;

  private static final int LAYOUT_ACTIVITYNEWGETORDERS = 8;

  private static final int LAYOUT_ACTIVITYPRICEALARMLIST = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYSLIDABLEFEATURES = 12;

  private static final int LAYOUT_ACTIVITYSTOCKALARMLIST = 13;

  private static final int LAYOUT_EMPTYCOUPONLIST = 14;

  private static final int LAYOUT_EMPTYFAVORITELIST = 15;

  private static final int LAYOUT_EMPTYFILTERLIST = 16;

  private static final int LAYOUT_EMPTYLASTVIEWEDPRODUCTS = 17;

  private static final int LAYOUT_EMPTYNOTIFICATIONLIST = 18;

  private static final int LAYOUT_EMPTYORDERS = 19;

  private static final int LAYOUT_EMPTYPRICEALARMLIST = 20;

  private static final int LAYOUT_EMPTYPRODUCTGALLERY = 21;

  private static final int LAYOUT_EMPTYSTOCKALARMLIST = 22;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 23;

  private static final int LAYOUT_FRAGMENTADDBASKETDIALOG = 24;

  private static final int LAYOUT_FRAGMENTADDPRICEALARM = 25;

  private static final int LAYOUT_FRAGMENTADDRESSADDMAPS = 26;

  private static final int LAYOUT_FRAGMENTADDRESSDETAIL = 27;

  private static final int LAYOUT_FRAGMENTADDRESSLIST = 28;

  private static final int LAYOUT_FRAGMENTBASE = 29;

  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEET = 30;

  private static final int LAYOUT_FRAGMENTBASKET = 31;

  private static final int LAYOUT_FRAGMENTBRANDSLAYOUT = 32;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 33;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 34;

  private static final int LAYOUT_FRAGMENTCOMMENTLIST = 35;

  private static final int LAYOUT_FRAGMENTCOMMENTPOPUP = 36;

  private static final int LAYOUT_FRAGMENTCOUPONLIST = 37;

  private static final int LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT = 38;

  private static final int LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION = 39;

  private static final int LAYOUT_FRAGMENTDELETEDIALOG = 40;

  private static final int LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG = 41;

  private static final int LAYOUT_FRAGMENTFAVORITES = 42;

  private static final int LAYOUT_FRAGMENTFILTER = 43;

  private static final int LAYOUT_FRAGMENTFILTERDETAIL = 44;

  private static final int LAYOUT_FRAGMENTHOPISELECTCAMPAIGN = 45;

  private static final int LAYOUT_FRAGMENTKVKKAPPROVEWINDOW = 46;

  private static final int LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS = 47;

  private static final int LAYOUT_FRAGMENTLOGINKVKK = 48;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 49;

  /**
   * Id 50 is the last one routed to bindLayoutGroupOne, since (50 - 1) / 50 = 0 by integer
   * division. Moving a layout across this boundary means moving its case into the other bind
   * method as well; otherwise the switch in the new method finds no case and returns null.
   */
  private static final int LAYOUT_FRAGMENTORDERDETAIL = 50;

  /**
   * Id 51 opens the second group: (51 - 1) / 50 = 1, so its case lives in bindLayoutGroupTwo,
   * together with every id up to 100.
   */
  private static final int LAYOUT_FRAGMENTORDERRETURN = 51;

  private static final int LAYOUT_FRAGMENTPOINTS = 52;

  private static final int LAYOUT_FRAGMENTPRODUCTALLFEATURES = 53;

  private static final int LAYOUT_FRAGMENTPRODUCTDESCRIPTION = 54;

  private static final int LAYOUT_FRAGMENTPRODUCTGALLERY = 55;

  private static final int LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST = 56;

  private static final int LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG = 57;

  private static final int LAYOUT_FRAGMENTPROFILE = 58;

  private static final int LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET = 59;

  private static final int LAYOUT_FRAGMENTSEARCHPRODUCT = 60;

  private static final int LAYOUT_FRAGMENTSELECTCOLORDIALOG = 61;

  private static final int LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA = 62;

  private static final int LAYOUT_FRAGMENTSELECTDELIVERYTIME = 63;

  private static final int LAYOUT_FRAGMENTSELECTFIRSTVARIANT = 64;

  private static final int LAYOUT_FRAGMENTSELECTSECONDVARIANT = 65;

  private static final int LAYOUT_FRAGMENTSELECTSIZEDIALOG = 66;

  private static final int LAYOUT_FRAGMENTSHOWCASE = 67;

  private static final int LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET = 68;

  private static final int LAYOUT_FRAGMENTSORT = 69;

  /**
   * Paired in the lookup table and in bindLayoutGroupTwo with a layout whose resource name is
   * spelled differently from this constant. Only the shared value 70 links the two at run time, so
   * the constant's spelling has no effect on lookups or tag checks.
   */
  private static final int LAYOUT_FRAGMENTTSOFTSETTINGVIEWER = 70;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 71;

  private static final int LAYOUT_ITEMADDRESSFIELDCHECKBOX = 72;

  private static final int LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT = 73;

  private static final int LAYOUT_ITEMADDRESSFIELDPHONENUMBER = 74;

  private static final int LAYOUT_ITEMADDRESSFIELDSELECTOPTION = 75;

  private static final int LAYOUT_ITEMADDRESSLIST = 76;

  private static final int LAYOUT_ITEMCOUNTRYREGION = 77;

  private static final int LAYOUT_ITEMCOUPONLIST = 78;

  private static final int LAYOUT_ITEMFAVORITE = 79;

  private static final int LAYOUT_ITEMFILTERDETAIL = 80;

  private static final int LAYOUT_ITEMLOGINKVKK = 81;

  private static final int LAYOUT_ITEMNEWGETORDER = 82;

  private static final int LAYOUT_ITEMORDERPRODUCT = 83;

  private static final int LAYOUT_ITEMORDERRETURNPRODUCT = 84;

  private static final int LAYOUT_ITEMPOINTS = 85;

  private static final int LAYOUT_ITEMPRICEALARMLIST = 86;

  private static final int LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE = 87;

  private static final int LAYOUT_ITEMPRODUCTDETAILCOMMENT = 88;

  private static final int LAYOUT_ITEMPRODUCTDETAILFILTER = 89;

  private static final int LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT = 90;

  private static final int LAYOUT_ITEMPRODUCTDETAILTITLEBAR = 91;

  private static final int LAYOUT_ITEMPRODUCTQUANTITYDIALOG = 92;

  private static final int LAYOUT_ITEMRELATEDPRODUCTSBANNER = 93;

  private static final int LAYOUT_ITEMSELECTEDPOINT = 94;

  private static final int LAYOUT_ITEMSHOWCASECATALOGPRODUCT = 95;

  private static final int LAYOUT_ITEMSHOWCASETABPRODUCT = 96;

  private static final int LAYOUT_ITEMSIMPLEPRODUCTLIST = 97;

  private static final int LAYOUT_ITEMSORTFRAGMENT = 98;

  private static final int LAYOUT_ITEMSTOCKALARMLIST = 99;

  /**
   * Id 100 is the last in the second group, because (100 - 1) / 50 = 1 with the remainder dropped;
   * id 101 already computes 2.
   */
  private static final int LAYOUT_ITEMVIEWPAGERRECYCLERVIEW = 100;

  /**
   * First id of the third group: (101 - 1) / 50 = 2, which getDataBinder sends to
   * bindLayoutGroupThree.
   */
  private static final int LAYOUT_LAYOUTPRICEFILTERINPUTBAR = 101;

  private static final int LAYOUT_LAYOUTSEARCHBAR = 102;

  private static final int LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG = 103;

  private static final int LAYOUT_PRICEBAR = 104;

  private static final int LAYOUT_PRICEBARWITHCOUNT = 105;

  private static final int LAYOUT_PRODUCTDETAILCOMMENTVIEW = 106;

  private static final int LAYOUT_PRODUCTDETAILRICHBAR = 107;

  private static final int LAYOUT_SIMPLEIMAGEVIEW = 108;

  private static final int LAYOUT_SMSVERIFICATIONDIALOG = 109;

  private static final int LAYOUT_SUBSCRIBEPOPUP = 110;

  /**
   * Highest local id. The ids run without gaps from 1, so each value from 1 to 111 names exactly
   * one layout, and the capacities of 111 below match this count. A new id from 112 to 150 would
   * still compute group 2. Id 151 would compute (151 - 1) / 50 = 3, for which getDataBinder has no
   * case, so it would return null.
   */
  private static final int LAYOUT_TABTEXTVIEWLAYOUT = 111;

  /**
   * Keys are layout resource ids from R.layout and values are the local ids above. The initial
   * capacity of 111 equals the number of puts in the static block. SparseIntArray looks keys up by
   * binary search over sorted keys, and get on a missing key yields 0, which is how getDataBinder
   * recognizes layouts this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Runs once, when the class is initialized, before any lookup can use the table.
    // SparseIntArray keeps its keys sorted itself, so the order of these puts does not affect
    // lookups. A repeated resource id would overwrite the earlier local id instead of adding a
    // second entry. Each local id from 1 to 111 is put exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_the_app, LAYOUT_ACTIVITYABOUTTHEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_layout, LAYOUT_ACTIVITYBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_game, LAYOUT_ACTIVITYCOUPONGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deep_link_layout, LAYOUT_ACTIVITYDEEPLINKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_splash, LAYOUT_ACTIVITYMULTISPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_get_orders, LAYOUT_ACTIVITYNEWGETORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_alarm_list, LAYOUT_ACTIVITYPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_action_bar_layout, LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slidable_features, LAYOUT_ACTIVITYSLIDABLEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_alarm_list, LAYOUT_ACTIVITYSTOCKALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_coupon_list, LAYOUT_EMPTYCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_favorite_list, LAYOUT_EMPTYFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_filter_list, LAYOUT_EMPTYFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_last_viewed_products, LAYOUT_EMPTYLASTVIEWEDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_notification_list, LAYOUT_EMPTYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_orders, LAYOUT_EMPTYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_price_alarm_list, LAYOUT_EMPTYPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_product_gallery, LAYOUT_EMPTYPRODUCTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_stock_alarm_list, LAYOUT_EMPTYSTOCKALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_basket_dialog, LAYOUT_FRAGMENTADDBASKETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_price_alarm, LAYOUT_FRAGMENTADDPRICEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_add_maps, LAYOUT_FRAGMENTADDRESSADDMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_detail, LAYOUT_FRAGMENTADDRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_list, LAYOUT_FRAGMENTADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet, LAYOUT_FRAGMENTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basket, LAYOUT_FRAGMENTBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_layout, LAYOUT_FRAGMENTBRANDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_popup, LAYOUT_FRAGMENTCOMMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_information_management, LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_basket_item_suggestion, LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_dialog, LAYOUT_FRAGMENTDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_coupon_dialog, LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_detail, LAYOUT_FRAGMENTFILTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hopi_select_campaign, LAYOUT_FRAGMENTHOPISELECTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kvkk_approve_window, LAYOUT_FRAGMENTKVKKAPPROVEWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_last_viewed_products, LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_kvkk, LAYOUT_FRAGMENTLOGINKVKK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    // Local id 50 is the last one handled by bindLayoutGroupOne. A root inflated from
    // fragment_order_detail resolves here to 50, and then to group (50 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    // Local id 51: fragment_order_return resolves to group (51 - 1) / 50 = 1, which is
    // bindLayoutGroupTwo, even though it directly follows fragment_order_detail in this list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_return, LAYOUT_FRAGMENTORDERRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points, LAYOUT_FRAGMENTPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_all_features, LAYOUT_FRAGMENTPRODUCTALLFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_description, LAYOUT_FRAGMENTPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_gallery, LAYOUT_FRAGMENTPRODUCTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_installment_list, LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_quantity_dialog, LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_related_products_bottom_sheet, LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_product, LAYOUT_FRAGMENTSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_color_dialog, LAYOUT_FRAGMENTSELECTCOLORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_delivery_address_area, LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_delivery_time, LAYOUT_FRAGMENTSELECTDELIVERYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_first_variant, LAYOUT_FRAGMENTSELECTFIRSTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_second_variant, LAYOUT_FRAGMENTSELECTSECONDVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_size_dialog, LAYOUT_FRAGMENTSELECTSIZEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showcase, LAYOUT_FRAGMENTSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_similar_products_bottom_sheet, LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort, LAYOUT_FRAGMENTSORT);
    // This resource is paired with LAYOUT_FRAGMENTTSOFTSETTINGVIEWER, value 70. bindLayoutGroupTwo
    // builds the tag it expects from this resource name, not from the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_velvania_setting_viewer, LAYOUT_FRAGMENTTSOFTSETTINGVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_checkbox, LAYOUT_ITEMADDRESSFIELDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_flat_text_input, LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_phone_number, LAYOUT_ITEMADDRESSFIELDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_select_option, LAYOUT_ITEMADDRESSFIELDSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_list, LAYOUT_ITEMADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_region, LAYOUT_ITEMCOUNTRYREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list, LAYOUT_ITEMCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_detail, LAYOUT_ITEMFILTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_kvkk, LAYOUT_ITEMLOGINKVKK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_get_order, LAYOUT_ITEMNEWGETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_return_product, LAYOUT_ITEMORDERRETURNPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_points, LAYOUT_ITEMPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price_alarm_list, LAYOUT_ITEMPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_author_title, LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_comment, LAYOUT_ITEMPRODUCTDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_filter, LAYOUT_ITEMPRODUCTDETAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_showcase_product, LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_title_bar, LAYOUT_ITEMPRODUCTDETAILTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_quantity_dialog, LAYOUT_ITEMPRODUCTQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_products_banner, LAYOUT_ITEMRELATEDPRODUCTSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_point, LAYOUT_ITEMSELECTEDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_catalog_product, LAYOUT_ITEMSHOWCASECATALOGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_tab_product, LAYOUT_ITEMSHOWCASETABPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_product_list, LAYOUT_ITEMSIMPLEPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_fragment, LAYOUT_ITEMSORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_alarm_list, LAYOUT_ITEMSTOCKALARMLIST);
    // Local id 100 is the last one that getDataBinder sends to bindLayoutGroupTwo.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_viewpager_recyclerview, LAYOUT_ITEMVIEWPAGERRECYCLERVIEW);
    // From here on, local ids 101 to 111 compute group 2 and are bound by bindLayoutGroupThree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_price_filter_input_bar, LAYOUT_LAYOUTPRICEFILTERINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bar, LAYOUT_LAYOUTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_bottom_sheet_dialog, LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_bar, LAYOUT_PRICEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_bar_with_count, LAYOUT_PRICEBARWITHCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_comment_view, LAYOUT_PRODUCTDETAILCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_rich_bar, LAYOUT_PRODUCTDETAILRICHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_image_view, LAYOUT_SIMPLEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_verification_dialog, LAYOUT_SMSVERIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscribepopup, LAYOUT_SUBSCRIBEPOPUP);
    // Last of the 111 entries. A layout missing from this table makes getDataBinder return null
    // for it, even if a bind method has a case for its local id, because the lookup yields 0
    // first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_text_view_layout, LAYOUT_TABTEXTVIEWLAYOUT);
  }

  /**
   * Binds a layout with a single root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a registered layout the root must carry a non-null tag, and the
   * bind method compares the tag text with that layout. Each of the 111 registered ids reaches a
   * case in its group, and each case either returns a binding or throws, so a registered layout
   * never produces null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the layout resource id into the dense local id. An unregistered layoutId gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts go further. For any other layoutId the view is not touched at all,
    // not even its tag, and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The bind methods compare it as text, so a tag of a type
      // other than String passes this null check, fails every equals, and triggers
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag is a hard error rather than a null result.
        // This check runs before the group switch, so none of the bind methods ever receives a
        // null tag.
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary because first id starts with 1;
      switch((localizedLayoutId - 1) / 50) {
        // Handles local ids 1 to 50. For example, activity_main has local id 6, and (6 - 1) / 50 =
        // 0 by integer division, so it lands here.
        case 0: {
          return bindLayoutGroupOne(component, view, localizedLayoutId, tag);
        }
        // Handles local ids 51 to 100. For example, item_favorite has local id 79, and (79 - 1) /
        // 50 = 78 / 50 = 1.
        case 1: {
          return bindLayoutGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Handles local ids 101 to 111. For example, tab_text_view_layout has 111, and (111 - 1) /
        // 50 = 110 / 50 = 2.
        case 2: {
          return bindLayoutGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unregistered, or when a registered local id computes a group
    // other than 0, 1 or 2. None of the current ids from 1 to 111 does the latter.
    return null;
  }

  /**
   * Variant for layouts with several root views. No registered layout is bound through it, because
   * it returns null for every layoutId. Its only effect is to reject a registered layout whose
   * first root view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The && chain is evaluated left to right and stops early. A null or empty array skips the
    // rest, so view[0] is never read from it. An unregistered layout is never inspected. Only
    // view[0]'s tag is checked, and any further roots are ignored.
    if(view != null && view.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Also reached for a registered layout whose first root has a tag, so that case yields null
    // too rather than a binding.
    return null;
  }

  /**
   * Returns null for every id passed in; this mapper supplies no names for such ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a root view's tag text to the layout resource id, using the map in
   * LayoutTagMap. A null or unknown tag gives 0 rather than an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before LayoutTagMap is touched, so a null tag neither triggers that class's
    // initialization nor reaches the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap.tagToLayoutId initializes the nested class, which fills its
    // map with 111 puts. That cost is paid on the first call with a non-null tag, not when this
    // mapper is loaded. Matching is exact, case-sensitive String equality.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check must come before auto-unboxing; returning tmpVal directly for an unknown tag
    // would throw NullPointerException. For example, "layout/price_bar_0" yields
    // R.layout.price_bar, while "layout/price_bar_1" is absent from the map and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the other mappers to be consulted alongside this one, here exactly one: the mapper
   * from the base adapters library. Each call builds a fresh list and a fresh mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The package prefix is required because the simple name DataBinderMapperImpl already means
    // this class. Without the prefix, this line would add a new instance of this very mapper
    // instead of the library's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds local ids 1 to 50. Each case accepts only the exact tag text for its layout and throws
   * IllegalArgumentException for any other tag, so a root from one layout is never wrapped in the
   * binding class chosen for another. The class constructed in each case is the one bound to that
   * layout, whatever its name suggests.
   */
  private final ViewDataBinding bindLayoutGroupOne(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Switches on the local id passed down from getDataBinder, which is already known to lie
    // between 1 and 50.
    switch(localizedLayoutId) {
      // Local id 1, the lowest; (1 - 1) / 50 = 0 routes it here.
      case LAYOUT_ACTIVITYABOUTTHEAPP: {
        // The literal is on the left of equals because the tag is an Object. A tag of another type
        // simply compares unequal instead of failing. getDataBinder has already excluded a null
        // tag.
        if("layout/activity_about_the_app_0".equals(tag)) {
            return new AboutAppBinding2(component, view);
        }
        // The message adds the received tag by string concatenation, which calls its toString. For
        // example, if layoutId names activity_about_the_app but the root carries
        // "layout/activity_main_0", the message reports that tag, showing the root came from a
        // different layout.
        throw new IllegalArgumentException("The tag for activity_about_the_app is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYBASELAYOUT: {
        if("layout/activity_base_layout_0".equals(tag)) {
            return new MainDrawerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOUPONGAME: {
        if("layout/activity_coupon_game_0".equals(tag)) {
            return new GiftBoxDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_game is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDEEPLINKLAYOUT: {
        if("layout/activity_deep_link_layout_0".equals(tag)) {
            return new ProgressLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deep_link_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_login_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Local id 6. A root from activity_base_layout (local id 2) passed with this layoutId
      // carries "layout/activity_base_layout_0", fails the equals, and throws below. It does not
      // fall back to MainDrawerBinding2.
      case LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
            return new MainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMULTISPLASH: {
        if("layout/activity_multi_splash_0".equals(tag)) {
            return new ListProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWGETORDERS: {
        if("layout/activity_new_get_orders_0".equals(tag)) {
            return new OrdersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_get_orders is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRICEALARMLIST: {
        if("layout/activity_price_alarm_list_0".equals(tag)) {
            return new ConstraintRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_alarm_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRODUCTDETAIL: {
        if("layout/activity_product_detail_0".equals(tag)) {
            return new ProductDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT: {
        if("layout/activity_simple_action_bar_layout_0".equals(tag)) {
            return new LoadingToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_action_bar_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSLIDABLEFEATURES: {
        if("layout/activity_slidable_features_0".equals(tag)) {
            return new TabsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_slidable_features is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTOCKALARMLIST: {
        if("layout/activity_stock_alarm_list_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_alarm_list is invalid. Received: " + tag);
      }
      // Local ids 14 to 22 cover the empty_* layouts. Each gets its own binding class:
      // SemiBoldTextBinding, SemiBoldTextBinding2, SemiBoldTextBindingImpl, SemiBoldTextBinding3,
      // TypefaceLabelBinding, PriceItemBindingImpl, SemiBoldTextBindingImpl2, SemiBoldTextBinding4
      // and TypefaceTextBinding. No two layouts in this range share a class, even where the class
      // names look alike.
      case LAYOUT_EMPTYCOUPONLIST: {
        if("layout/empty_coupon_list_0".equals(tag)) {
            return new SemiBoldTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_coupon_list is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYFAVORITELIST: {
        if("layout/empty_favorite_list_0".equals(tag)) {
            return new SemiBoldTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_favorite_list is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYFILTERLIST: {
        if("layout/empty_filter_list_0".equals(tag)) {
            return new SemiBoldTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_filter_list is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYLASTVIEWEDPRODUCTS: {
        if("layout/empty_last_viewed_products_0".equals(tag)) {
            return new SemiBoldTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_last_viewed_products is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYNOTIFICATIONLIST: {
        if("layout/empty_notification_list_0".equals(tag)) {
            return new TypefaceLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_notification_list is invalid. Received: " + tag);
      }
      // Local id 19. Its binding class is PriceItemBindingImpl, unlike most of its empty_*
      // neighbours; the case, not the class name, ties the layout to its binding.
      case LAYOUT_EMPTYORDERS: {
        if("layout/empty_orders_0".equals(tag)) {
            return new PriceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_orders is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYPRICEALARMLIST: {
        if("layout/empty_price_alarm_list_0".equals(tag)) {
            return new SemiBoldTextBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_price_alarm_list is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYPRODUCTGALLERY: {
        if("layout/empty_product_gallery_0".equals(tag)) {
            return new SemiBoldTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_product_gallery is invalid. Received: " + tag);
      }
      case LAYOUT_EMPTYSTOCKALARMLIST: {
        if("layout/empty_stock_alarm_list_0".equals(tag)) {
            return new TypefaceTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_stock_alarm_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTACCOUNTSETTINGS: {
        if("layout/fragment_account_settings_0".equals(tag)) {
            return new ToolbarRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      // Local id 24; (24 - 1) / 50 = 0. fragment_add_basket_dialog is bound by
      // SizeSelectionBinding, and only its own tag passes.
      case LAYOUT_FRAGMENTADDBASKETDIALOG: {
        if("layout/fragment_add_basket_dialog_0".equals(tag)) {
            return new SizeSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_basket_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDPRICEALARM: {
        if("layout/fragment_add_price_alarm_0".equals(tag)) {
            return new AddAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_price_alarm is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDRESSADDMAPS: {
        if("layout/fragment_address_add_maps_0".equals(tag)) {
            return new SlideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_add_maps is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDRESSDETAIL: {
        if("layout/fragment_address_detail_0".equals(tag)) {
            return new AddressFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDRESSLIST: {
        if("layout/fragment_address_list_0".equals(tag)) {
            return new AddressSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASE: {
        if("layout/fragment_base_0".equals(tag)) {
            return new FilterLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASEBOTTOMSHEET: {
        if("layout/fragment_base_bottom_sheet_0".equals(tag)) {
            return new StateViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 31. fragment_basket produces a CartBinding, and any other tag throws rather than
      // returning null.
      case LAYOUT_FRAGMENTBASKET: {
        if("layout/fragment_basket_0".equals(tag)) {
            return new CartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBRANDSLAYOUT: {
        if("layout/fragment_brands_layout_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCATEGORIES: {
        if("layout/fragment_categories_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if("layout/fragment_change_password_0".equals(tag)) {
            return new PasswordChangeFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOMMENTLIST: {
        if("layout/fragment_comment_list_0".equals(tag)) {
            return new ProductCommentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOMMENTPOPUP: {
        if("layout/fragment_comment_popup_0".equals(tag)) {
            return new RatingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_popup is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONLIST: {
        if("layout/fragment_coupon_list_0".equals(tag)) {
            return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT: {
        if("layout/fragment_customer_information_management_0".equals(tag)) {
            return new ShimmerLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_information_management is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION: {
        if("layout/fragment_delete_basket_item_suggestion_0".equals(tag)) {
            return new ThreeButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_basket_item_suggestion is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDELETEDIALOG: {
        if("layout/fragment_delete_dialog_0".equals(tag)) {
            return new EmptyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG: {
        if("layout/fragment_discount_coupon_dialog_0".equals(tag)) {
            return new CouponDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount_coupon_dialog is invalid. Received: " + tag);
      }
      // Local id 42, still below the group boundary at 50, so this case must stay in
      // bindLayoutGroupOne.
      case LAYOUT_FRAGMENTFAVORITES: {
        if("layout/fragment_favorites_0".equals(tag)) {
            return new HomeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILTER: {
        if("layout/fragment_filter_0".equals(tag)) {
            return new ToolbarCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILTERDETAIL: {
        if("layout/fragment_filter_detail_0".equals(tag)) {
            return new PriceFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_detail is invalid. Received: " + tag);
      }
      // Local id 45. The tag text repeats the resource name exactly, including every underscore,
      // and equals gives no partial match.
      case LAYOUT_FRAGMENTHOPISELECTCAMPAIGN: {
        if("layout/fragment_hopi_select_campaign_0".equals(tag)) {
            return new CheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hopi_select_campaign is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTKVKKAPPROVEWINDOW: {
        if("layout/fragment_kvkk_approve_window_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kvkk_approve_window is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS: {
        if("layout/fragment_last_viewed_products_0".equals(tag)) {
            return new ConstraintRecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_viewed_products is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGINKVKK: {
        if("layout/fragment_login_kvkk_0".equals(tag)) {
            return new KvkkDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_kvkk is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNOTIFICATIONLIST: {
        if("layout/fragment_notification_list_0".equals(tag)) {
            return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      // Local id 50, the last case in this method. If it moved past 50, getDataBinder would route
      // it to bindLayoutGroupTwo, where it has no case.
      case LAYOUT_FRAGMENTORDERDETAIL: {
        if("layout/fragment_order_detail_0".equals(tag)) {
            return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id that has no case here. getDataBinder sends only ids 1 to 50, and
    // each of those returns or throws above.
    return null;
  }

  /**
   * Binds local ids 51 to 100, with the same exact-tag rule as bindLayoutGroupOne: a matching tag
   * builds the binding, and any other tag throws.
   */
  private final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first in this method; (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTORDERRETURN: {
        if("layout/fragment_order_return_0".equals(tag)) {
            return new RecyclerFormBindingImpl(component, view);
        }
        // As in the first group, a wrong tag is thrown rather than answered with null, so a
        // mismatched root is never silently skipped.
        throw new IllegalArgumentException("The tag for fragment_order_return is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOINTS: {
        if("layout/fragment_points_0".equals(tag)) {
            return new PointsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTALLFEATURES: {
        if("layout/fragment_product_all_features_0".equals(tag)) {
            return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_all_features is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTDESCRIPTION: {
        if("layout/fragment_product_description_0".equals(tag)) {
            return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_description is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTGALLERY: {
        if("layout/fragment_product_gallery_0".equals(tag)) {
            return new ProductGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_gallery is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST: {
        if("layout/fragment_product_installment_list_0".equals(tag)) {
            return new ListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_installment_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG: {
        if("layout/fragment_product_quantity_dialog_0".equals(tag)) {
            return new QuantityDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_quantity_dialog is invalid. Received: " + tag);
      }
      // Local id 58; (58 - 1) / 50 = 1. fragment_profile is bound by ProfileHeaderBindingImpl.
      case LAYOUT_FRAGMENTPROFILE: {
        if("layout/fragment_profile_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET: {
        if("layout/fragment_related_products_bottom_sheet_0".equals(tag)) {
            return new RelatedProductsSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_related_products_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 60. fragment_search_product produces SearchBarBinding, while layout_search_bar
      // (local id 102) produces the separate SearchBarBindingImpl in bindLayoutGroupThree. The two
      // classes are not interchangeable here.
      case LAYOUT_FRAGMENTSEARCHPRODUCT: {
        if("layout/fragment_search_product_0".equals(tag)) {
            return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTCOLORDIALOG: {
        if("layout/fragment_select_color_dialog_0".equals(tag)) {
            return new ProductSelectDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_color_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA: {
        if("layout/fragment_select_delivery_address_area_0".equals(tag)) {
            return new CitySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_delivery_address_area is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTDELIVERYTIME: {
        if("layout/fragment_select_delivery_time_0".equals(tag)) {
            return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_delivery_time is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTFIRSTVARIANT: {
        if("layout/fragment_select_first_variant_0".equals(tag)) {
            return new SelectDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_first_variant is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTSECONDVARIANT: {
        if("layout/fragment_select_second_variant_0".equals(tag)) {
            return new ProductSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_second_variant is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTSIZEDIALOG: {
        if("layout/fragment_select_size_dialog_0".equals(tag)) {
            return new ProductSizeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_size_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHOWCASE: {
        if("layout/fragment_showcase_0".equals(tag)) {
            return new ProductListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_showcase is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET: {
        if("layout/fragment_similar_products_bottom_sheet_0".equals(tag)) {
            return new SimilarProductsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_similar_products_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSORT: {
        if("layout/fragment_sort_0".equals(tag)) {
            return new CardRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort is invalid. Received: " + tag);
      }
      // Local id 70. The tag checked here follows the layout resource name that the lookup table
      // pairs with this constant, not the constant's own spelling.
      case LAYOUT_FRAGMENTTSOFTSETTINGVIEWER: {
        if("layout/fragment_velvania_setting_viewer_0".equals(tag)) {
            return new ApprovalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_velvania_setting_viewer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWEBVIEW: {
        if("layout/fragment_webview_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // Local ids 72 to 75 are the item_address_field_* rows. Each has its own binding class:
      // CheckBoxBinding2, TextInputBinding2, PhoneInputBinding2 and TextInputBinding4.
      case LAYOUT_ITEMADDRESSFIELDCHECKBOX: {
        if("layout/item_address_field_checkbox_0".equals(tag)) {
            return new CheckBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_field_checkbox is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT: {
        if("layout/item_address_field_flat_text_input_0".equals(tag)) {
            return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_field_flat_text_input is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADDRESSFIELDPHONENUMBER: {
        if("layout/item_address_field_phone_number_0".equals(tag)) {
            return new PhoneInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_field_phone_number is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADDRESSFIELDSELECTOPTION: {
        if("layout/item_address_field_select_option_0".equals(tag)) {
            return new TextInputBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_field_select_option is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADDRESSLIST: {
        if("layout/item_address_list_0".equals(tag)) {
            return new AddressItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOUNTRYREGION: {
        if("layout/item_country_region_0".equals(tag)) {
            return new CountryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_region is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOUPONLIST: {
        if("layout/item_coupon_list_0".equals(tag)) {
            return new CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_list is invalid. Received: " + tag);
      }
      // Local id 79. item_favorite is bound by ProductDetailBinding2; getDataBinder's worked
      // example for group 1 uses this id.
      case LAYOUT_ITEMFAVORITE: {
        if("layout/item_favorite_0".equals(tag)) {
            return new ProductDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFILTERDETAIL: {
        if("layout/item_filter_detail_0".equals(tag)) {
            return new FilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOGINKVKK: {
        if("layout/item_login_kvkk_0".equals(tag)) {
            return new KvkkCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_kvkk is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNEWGETORDER: {
        if("layout/item_new_get_order_0".equals(tag)) {
            return new OrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_get_order is invalid. Received: " + tag);
      }
      // Local ids 83 and 84 use OrderDetailItemBindingImpl and OrderDetailItemBindingImpl2
      // respectively, so the order product and order return product rows get distinct classes.
      case LAYOUT_ITEMORDERPRODUCT: {
        if("layout/item_order_product_0".equals(tag)) {
            return new OrderDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMORDERRETURNPRODUCT: {
        if("layout/item_order_return_product_0".equals(tag)) {
            return new OrderDetailItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_return_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPOINTS: {
        if("layout/item_points_0".equals(tag)) {
            return new PointsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_points is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRICEALARMLIST: {
        if("layout/item_price_alarm_list_0".equals(tag)) {
            return new AlarmItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_price_alarm_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE: {
        if("layout/item_product_detail_author_title_0".equals(tag)) {
            return new MediumTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_author_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTDETAILCOMMENT: {
        if("layout/item_product_detail_comment_0".equals(tag)) {
            return new RatingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTDETAILFILTER: {
        if("layout/item_product_detail_filter_0".equals(tag)) {
            return new ProductDetailFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_filter is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT: {
        if("layout/item_product_detail_showcase_product_0".equals(tag)) {
            return new ProductPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_showcase_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTDETAILTITLEBAR: {
        if("layout/item_product_detail_title_bar_0".equals(tag)) {
            return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_title_bar is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTQUANTITYDIALOG: {
        if("layout/item_product_quantity_dialog_0".equals(tag)) {
            return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_quantity_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRELATEDPRODUCTSBANNER: {
        if("layout/item_related_products_banner_0".equals(tag)) {
            return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_related_products_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTEDPOINT: {
        if("layout/item_selected_point_0".equals(tag)) {
            return new TitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_point is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHOWCASECATALOGPRODUCT: {
        if("layout/item_showcase_catalog_product_0".equals(tag)) {
            return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_showcase_catalog_product is invalid. Received: " + tag);
      }
      // Local id 96. item_showcase_tab_product produces CatalogListBindingImpl, while
      // item_showcase_catalog_product (95) produces ProductItemBinding; the pairing is fixed by
      // these cases.
      case LAYOUT_ITEMSHOWCASETABPRODUCT: {
        if("layout/item_showcase_tab_product_0".equals(tag)) {
            return new CatalogListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_showcase_tab_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSIMPLEPRODUCTLIST: {
        if("layout/item_simple_product_list_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_product_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSORTFRAGMENT: {
        if("layout/item_sort_fragment_0".equals(tag)) {
            return new RadioItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sort_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSTOCKALARMLIST: {
        if("layout/item_stock_alarm_list_0".equals(tag)) {
            return new AlarmCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_alarm_list is invalid. Received: " + tag);
      }
      // Local id 100, the last case in this method; (100 - 1) / 50 = 1.
      case LAYOUT_ITEMVIEWPAGERRECYCLERVIEW: {
        if("layout/item_viewpager_recyclerview_0".equals(tag)) {
            return new ViewPagerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpager_recyclerview is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Binds local ids 101 to 111, the only group with fewer than 50 entries, so up to 39 more ids
   * (112 to 150) could be added here before a fourth group is needed.
   */
  private final ViewDataBinding bindLayoutGroupThree(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101; (101 - 1) / 50 = 2 routes it here.
      case LAYOUT_LAYOUTPRICEFILTERINPUTBAR: {
        if("layout/layout_price_filter_input_bar_0".equals(tag)) {
            return new PriceFilterBinding2(component, view);
        }
        // Includes the received tag in the message, so the failure shows which layout the root
        // actually came from.
        throw new IllegalArgumentException("The tag for layout_price_filter_input_bar is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSEARCHBAR: {
        if("layout/layout_search_bar_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
      }
      case LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG: {
        if("layout/personalization_bottom_sheet_dialog_0".equals(tag)) {
            return new PersonalizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personalization_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Local ids 104 and 105: price_bar builds SpecialDiscountBinding2, and price_bar_with_count
      // builds SpecialDiscountBinding. The numbering in the class names does not follow the order
      // of the layouts.
      case LAYOUT_PRICEBAR: {
        if("layout/price_bar_0".equals(tag)) {
            return new SpecialDiscountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for price_bar is invalid. Received: " + tag);
      }
      case LAYOUT_PRICEBARWITHCOUNT: {
        if("layout/price_bar_with_count_0".equals(tag)) {
            return new SpecialDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_bar_with_count is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTDETAILCOMMENTVIEW: {
        if("layout/product_detail_comment_view_0".equals(tag)) {
            return new ProductReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_comment_view is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTDETAILRICHBAR: {
        if("layout/product_detail_rich_bar_0".equals(tag)) {
            return new ItemActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_rich_bar is invalid. Received: " + tag);
      }
      // Local id 108. simple_image_view is bound by ImageBinding2 once its tag matches.
      case LAYOUT_SIMPLEIMAGEVIEW: {
        if("layout/simple_image_view_0".equals(tag)) {
            return new ImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_image_view is invalid. Received: " + tag);
      }
      case LAYOUT_SMSVERIFICATIONDIALOG: {
        if("layout/sms_verification_dialog_0".equals(tag)) {
            return new SmsVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_verification_dialog is invalid. Received: " + tag);
      }
      // Local id 110. The resource name subscribepopup is a single word, so the expected tag has
      // no underscore between its parts; "layout/subscribe_popup_0" would fail and throw.
      case LAYOUT_SUBSCRIBEPOPUP: {
        if("layout/subscribepopup_0".equals(tag)) {
            return new SizeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscribepopup is invalid. Received: " + tag);
      }
      // Local id 111, the highest; (111 - 1) / 50 = 2.
      case LAYOUT_TABTEXTVIEWLAYOUT: {
        if("layout/tab_text_view_layout_0".equals(tag)) {
            return new MediumTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_text_view_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 101 to 111, which getDataBinder never sends here.
    return null;
  }

  /**
   * Keeps the tag-to-resource map in its own nested class so that, under Java's class
   * initialization rules, the map is built only when getLayoutId first reads it, not when the
   * outer mapper is loaded.
   */
  private static class LayoutTagMap {
    /**
     * Keys are the exact tag strings the bind methods compare against. Values are R.layout ids,
     * the same keys used in INTERNAL_LAYOUT_ID_LOOKUP. The 111 is only an initial-capacity hint,
     * and HashMap resizes itself if the entries exceed its load threshold.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(111);

    static {
      // Each string here must match, character for character, the literal tested by its
      // bind-method case, or getLayoutId and getDataBinder will disagree about a view. The format
      // is "layout/" + resource name + "_0"; for example, "layout/activity_about_the_app_0" maps
      // to R.layout.activity_about_the_app, whose local id is 1.
      tagToLayoutId.put("layout/activity_about_the_app_0", R.layout.activity_about_the_app);
      tagToLayoutId.put("layout/activity_base_layout_0", R.layout.activity_base_layout);
      tagToLayoutId.put("layout/activity_coupon_game_0", R.layout.activity_coupon_game);
      tagToLayoutId.put("layout/activity_deep_link_layout_0", R.layout.activity_deep_link_layout);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_multi_splash_0", R.layout.activity_multi_splash);
      tagToLayoutId.put("layout/activity_new_get_orders_0", R.layout.activity_new_get_orders);
      tagToLayoutId.put("layout/activity_price_alarm_list_0", R.layout.activity_price_alarm_list);
      tagToLayoutId.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      tagToLayoutId.put("layout/activity_simple_action_bar_layout_0", R.layout.activity_simple_action_bar_layout);
      tagToLayoutId.put("layout/activity_slidable_features_0", R.layout.activity_slidable_features);
      tagToLayoutId.put("layout/activity_stock_alarm_list_0", R.layout.activity_stock_alarm_list);
      tagToLayoutId.put("layout/empty_coupon_list_0", R.layout.empty_coupon_list);
      tagToLayoutId.put("layout/empty_favorite_list_0", R.layout.empty_favorite_list);
      tagToLayoutId.put("layout/empty_filter_list_0", R.layout.empty_filter_list);
      tagToLayoutId.put("layout/empty_last_viewed_products_0", R.layout.empty_last_viewed_products);
      tagToLayoutId.put("layout/empty_notification_list_0", R.layout.empty_notification_list);
      tagToLayoutId.put("layout/empty_orders_0", R.layout.empty_orders);
      tagToLayoutId.put("layout/empty_price_alarm_list_0", R.layout.empty_price_alarm_list);
      tagToLayoutId.put("layout/empty_product_gallery_0", R.layout.empty_product_gallery);
      tagToLayoutId.put("layout/empty_stock_alarm_list_0", R.layout.empty_stock_alarm_list);
      tagToLayoutId.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      tagToLayoutId.put("layout/fragment_add_basket_dialog_0", R.layout.fragment_add_basket_dialog);
      tagToLayoutId.put("layout/fragment_add_price_alarm_0", R.layout.fragment_add_price_alarm);
      tagToLayoutId.put("layout/fragment_address_add_maps_0", R.layout.fragment_address_add_maps);
      tagToLayoutId.put("layout/fragment_address_detail_0", R.layout.fragment_address_detail);
      tagToLayoutId.put("layout/fragment_address_list_0", R.layout.fragment_address_list);
      tagToLayoutId.put("layout/fragment_base_0", R.layout.fragment_base);
      tagToLayoutId.put("layout/fragment_base_bottom_sheet_0", R.layout.fragment_base_bottom_sheet);
      tagToLayoutId.put("layout/fragment_basket_0", R.layout.fragment_basket);
      tagToLayoutId.put("layout/fragment_brands_layout_0", R.layout.fragment_brands_layout);
      tagToLayoutId.put("layout/fragment_categories_0", R.layout.fragment_categories);
      tagToLayoutId.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      tagToLayoutId.put("layout/fragment_comment_list_0", R.layout.fragment_comment_list);
      tagToLayoutId.put("layout/fragment_comment_popup_0", R.layout.fragment_comment_popup);
      tagToLayoutId.put("layout/fragment_coupon_list_0", R.layout.fragment_coupon_list);
      tagToLayoutId.put("layout/fragment_customer_information_management_0", R.layout.fragment_customer_information_management);
      tagToLayoutId.put("layout/fragment_delete_basket_item_suggestion_0", R.layout.fragment_delete_basket_item_suggestion);
      tagToLayoutId.put("layout/fragment_delete_dialog_0", R.layout.fragment_delete_dialog);
      tagToLayoutId.put("layout/fragment_discount_coupon_dialog_0", R.layout.fragment_discount_coupon_dialog);
      tagToLayoutId.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      tagToLayoutId.put("layout/fragment_filter_0", R.layout.fragment_filter);
      tagToLayoutId.put("layout/fragment_filter_detail_0", R.layout.fragment_filter_detail);
      tagToLayoutId.put("layout/fragment_hopi_select_campaign_0", R.layout.fragment_hopi_select_campaign);
      tagToLayoutId.put("layout/fragment_kvkk_approve_window_0", R.layout.fragment_kvkk_approve_window);
      tagToLayoutId.put("layout/fragment_last_viewed_products_0", R.layout.fragment_last_viewed_products);
      tagToLayoutId.put("layout/fragment_login_kvkk_0", R.layout.fragment_login_kvkk);
      tagToLayoutId.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      tagToLayoutId.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
      // First entry whose layout is bound in bindLayoutGroupTwo. The map itself has no grouping;
      // the split into groups exists only in getDataBinder.
      tagToLayoutId.put("layout/fragment_order_return_0", R.layout.fragment_order_return);
      tagToLayoutId.put("layout/fragment_points_0", R.layout.fragment_points);
      tagToLayoutId.put("layout/fragment_product_all_features_0", R.layout.fragment_product_all_features);
      tagToLayoutId.put("layout/fragment_product_description_0", R.layout.fragment_product_description);
      tagToLayoutId.put("layout/fragment_product_gallery_0", R.layout.fragment_product_gallery);
      tagToLayoutId.put("layout/fragment_product_installment_list_0", R.layout.fragment_product_installment_list);
      tagToLayoutId.put("layout/fragment_product_quantity_dialog_0", R.layout.fragment_product_quantity_dialog);
      tagToLayoutId.put("layout/fragment_profile_0", R.layout.fragment_profile);
      tagToLayoutId.put("layout/fragment_related_products_bottom_sheet_0", R.layout.fragment_related_products_bottom_sheet);
      tagToLayoutId.put("layout/fragment_search_product_0", R.layout.fragment_search_product);
      tagToLayoutId.put("layout/fragment_select_color_dialog_0", R.layout.fragment_select_color_dialog);
      tagToLayoutId.put("layout/fragment_select_delivery_address_area_0", R.layout.fragment_select_delivery_address_area);
      tagToLayoutId.put("layout/fragment_select_delivery_time_0", R.layout.fragment_select_delivery_time);
      tagToLayoutId.put("layout/fragment_select_first_variant_0", R.layout.fragment_select_first_variant);
      tagToLayoutId.put("layout/fragment_select_second_variant_0", R.layout.fragment_select_second_variant);
      tagToLayoutId.put("layout/fragment_select_size_dialog_0", R.layout.fragment_select_size_dialog);
      tagToLayoutId.put("layout/fragment_showcase_0", R.layout.fragment_showcase);
      tagToLayoutId.put("layout/fragment_similar_products_bottom_sheet_0", R.layout.fragment_similar_products_bottom_sheet);
      tagToLayoutId.put("layout/fragment_sort_0", R.layout.fragment_sort);
      // Same pairing as local id 70: the tag follows the layout's resource name.
      tagToLayoutId.put("layout/fragment_velvania_setting_viewer_0", R.layout.fragment_velvania_setting_viewer);
      tagToLayoutId.put("layout/fragment_webview_0", R.layout.fragment_webview);
      tagToLayoutId.put("layout/item_address_field_checkbox_0", R.layout.item_address_field_checkbox);
      tagToLayoutId.put("layout/item_address_field_flat_text_input_0", R.layout.item_address_field_flat_text_input);
      tagToLayoutId.put("layout/item_address_field_phone_number_0", R.layout.item_address_field_phone_number);
      tagToLayoutId.put("layout/item_address_field_select_option_0", R.layout.item_address_field_select_option);
      tagToLayoutId.put("layout/item_address_list_0", R.layout.item_address_list);
      tagToLayoutId.put("layout/item_country_region_0", R.layout.item_country_region);
      tagToLayoutId.put("layout/item_coupon_list_0", R.layout.item_coupon_list);
      tagToLayoutId.put("layout/item_favorite_0", R.layout.item_favorite);
      tagToLayoutId.put("layout/item_filter_detail_0", R.layout.item_filter_detail);
      tagToLayoutId.put("layout/item_login_kvkk_0", R.layout.item_login_kvkk);
      tagToLayoutId.put("layout/item_new_get_order_0", R.layout.item_new_get_order);
      tagToLayoutId.put("layout/item_order_product_0", R.layout.item_order_product);
      tagToLayoutId.put("layout/item_order_return_product_0", R.layout.item_order_return_product);
      tagToLayoutId.put("layout/item_points_0", R.layout.item_points);
      tagToLayoutId.put("layout/item_price_alarm_list_0", R.layout.item_price_alarm_list);
      tagToLayoutId.put("layout/item_product_detail_author_title_0", R.layout.item_product_detail_author_title);
      tagToLayoutId.put("layout/item_product_detail_comment_0", R.layout.item_product_detail_comment);
      tagToLayoutId.put("layout/item_product_detail_filter_0", R.layout.item_product_detail_filter);
      tagToLayoutId.put("layout/item_product_detail_showcase_product_0", R.layout.item_product_detail_showcase_product);
      tagToLayoutId.put("layout/item_product_detail_title_bar_0", R.layout.item_product_detail_title_bar);
      tagToLayoutId.put("layout/item_product_quantity_dialog_0", R.layout.item_product_quantity_dialog);
      tagToLayoutId.put("layout/item_related_products_banner_0", R.layout.item_related_products_banner);
      tagToLayoutId.put("layout/item_selected_point_0", R.layout.item_selected_point);
      tagToLayoutId.put("layout/item_showcase_catalog_product_0", R.layout.item_showcase_catalog_product);
      tagToLayoutId.put("layout/item_showcase_tab_product_0", R.layout.item_showcase_tab_product);
      tagToLayoutId.put("layout/item_simple_product_list_0", R.layout.item_simple_product_list);
      tagToLayoutId.put("layout/item_sort_fragment_0", R.layout.item_sort_fragment);
      tagToLayoutId.put("layout/item_stock_alarm_list_0", R.layout.item_stock_alarm_list);
      tagToLayoutId.put("layout/item_viewpager_recyclerview_0", R.layout.item_viewpager_recyclerview);
      tagToLayoutId.put("layout/layout_price_filter_input_bar_0", R.layout.layout_price_filter_input_bar);
      tagToLayoutId.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      tagToLayoutId.put("layout/personalization_bottom_sheet_dialog_0", R.layout.personalization_bottom_sheet_dialog);
      tagToLayoutId.put("layout/price_bar_0", R.layout.price_bar);
      tagToLayoutId.put("layout/price_bar_with_count_0", R.layout.price_bar_with_count);
      tagToLayoutId.put("layout/product_detail_comment_view_0", R.layout.product_detail_comment_view);
      tagToLayoutId.put("layout/product_detail_rich_bar_0", R.layout.product_detail_rich_bar);
      tagToLayoutId.put("layout/simple_image_view_0", R.layout.simple_image_view);
      tagToLayoutId.put("layout/sms_verification_dialog_0", R.layout.sms_verification_dialog);
      // The tag keeps subscribepopup as one word, matching the literal in bindLayoutGroupThree.
      // Any other spelling is absent from the map and yields 0.
      tagToLayoutId.put("layout/subscribepopup_0", R.layout.subscribepopup);
      // Last of the 111 entries, matching local id 111 in the lookup table.
      tagToLayoutId.put("layout/tab_text_view_layout_0", R.layout.tab_text_view_layout);
    }
  }
}
