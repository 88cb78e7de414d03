/*
 * Lets the user pick up to two levels of product variant for one campaign product and add one unit
 * of it to the cart, or opens the product detail screen when no variant has been picked.
 * onCreateView inflates the binding, starts an asynchronous gallery fetch through the repository
 * and wires the click listeners. When the fetch returns on the main thread, onProductLoaded fills
 * the first dropdown from the first product's variants. A first-level pick may then fill a second
 * dropdown from that variant's children. Both selection handlers write the chosen id into
 * variantId, and the confirm button reads it to choose between the presenter's addToCart and
 * launching the detail activity. The binding is nulled in onDestroy and the fetch is disposed in
 * onDestroyView, so every view access first checks binding for null.
 */
package com.velvania.shopper.app_modules.basket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity;
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter;
import com.velvania.shopper.app_modules.product_detail.ProductDetailView;
import com.velvania.shopper.app_modules.product_detail.ProductRepository;
import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.base.BaseFragment;
import com.velvania.shopper.databinding.AddBasketDialogBinding;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.VariantItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.data.CartCountChangeData;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.events.CartCountChangedEvent;
import com.velvania.shopper.events.EventBus;
import com.velvania.storeexpress.R;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own ProductDetailView, so the presenter created in onCreate calls back into this
 * instance. State lives in plain fields, which static handlers read through the fragment they
 * receive as an explicit parameter.
 */
public final class AddBasketDialogFragment extends BaseFragment implements ProductDetailView {

    /**
     * Shared instance through which callers reach newInstance.
     */
    public static final AddBasketDialogFragment.Companion Companion = new AddBasketDialogFragment.Companion(null);

    /**
     * Created in onCreate; onAddToCartClick throws an uninitialized-property exception if it is
     * still null when the confirm button is tapped.
     */
    private ProductDetailPresenter presenter;
    /**
     * Null before onCreateView and after onDestroy; each access below goes through a null check,
     * so callbacks that arrive late leave the views untouched.
     */
    private AddBasketDialogBinding binding;

    /**
     * The shown code only ever clears this map, from _$_clearFindViewByIdCache during
     * onDestroyView.
     */
    public Map<Integer, View> viewCache;

    /**
     * Receives the fragment's root view after an add-to-cart request has been sent.
     */
    private final BasketClickListener listener;

    /**
     * Source of the product gallery request started in applyActionBarColors.
     */
    private final ProductRepository repository;
    /**
     * Second-level entry labels for the currently chosen first-level variant; cleared and refilled
     * on each first-level pick.
     */
    private ArrayList<String> childTypes;
    /**
     * First-level entry labels, one per variant of the first product and in getVariants order, so
     * a dropdown position maps straight to a variant index.
     */
    private ArrayList<String> variantTypes;
    /**
     * Set to the last item of the fetched gallery data; onAddToCartClick only adds to the cart
     * when this is non-null.
     */
    private ProductItem product;

    /**
     * true means the next tap on the first dropdown opens it; the dismiss listener sets it back to
     * true whenever the list closes. It starts as true in the constructor.
     */
    private boolean variantOneExpanded;
    private boolean variantTwoExpanded;

    /**
     * Passed unchanged to fetchProductGallery; the shown code never adds entries.
     */
    private HashMap<String, Object> queryParams;

    /**
     * Non-null product object sent along with every AddCartData; it is not reassigned in this
     * class.
     */
    private ProductItem cartProduct;
    /**
     * Filled from the arguments bundle, or set to the empty string when the key is missing.
     */
    private String campaignProductId;
    /**
     * The empty string means no variant has been chosen; onAddToCartClick tests for this sentinel,
     * not for null.
     */
    private String variantId;
    /**
     * Kept so onDestroyView can cancel a fetch that is still in flight.
     */
    private Disposable galleryDisposable;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores id under "campaign_product_id_key", the key applyActionBarColors reads later, so
         * the id reaches the fragment through its arguments. Intrinsics throws if either parameter
         * is null.
         */
        public static AddBasketDialogFragment newInstance(String id, BasketClickListener basketRecyclerViewListener) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(basketRecyclerViewListener, "basketRecyclerViewListener");
            AddBasketDialogFragment fragment = new AddBasketDialogFragment(basketRecyclerViewListener);
            Bundle args = new Bundle();
            args.putString("campaign_product_id_key", id);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Used by the static Companion field with a null marker; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static String TAG = "AddBasketDialogFragment";

    /**
     * Confirm-button handler. With a chosen variant and a loaded product, it sends quantity 1.0 to
     * the presenter, pops the screen with onBackPressed and then passes the fragment's root view
     * to listener. With variantId set to "", it opens ProductDetailActivity for campaignProductId
     * and the current address type instead. If a variant is chosen but product is still null,
     * nothing happens.
     */
    private static final void onAddToCartClick(final AddBasketDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!Intrinsics.areEqual(fragment.variantId, "")) {
            Logger.INSTANCE.d(TAG, "Variant id: " + fragment.variantId);
            if (fragment.product != null) {
                ProductDetailPresenter productDetailPresenter = fragment.presenter;
                if (productDetailPresenter == null) {
                    // throwUninitializedPropertyAccessException throws, so the null assignment
                    // after it is never used and addToCart is only reached with a real presenter.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    productDetailPresenter = null;
                }
                // The presenter's answer arrives later through addToCartSucceeded or
                // addToCartFailed, after onBackPressed below has already run.
                productDetailPresenter.addToCart(new AddCartData(fragment.campaignProductId, fragment.variantId,
                        1.0, -1, "sepet", fragment.cartProduct));
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                // getView is read after onBackPressed, so the listener is only called if the
                // fragment still has a view at that point.
                View view2 = fragment.getView();
                if (view2 != null) {
                    BasketClickListener basketClickListener = fragment.listener;
                    Intrinsics.checkNotNullExpressionValue(view2, "v");
                    basketClickListener.onClick(view2);
                }
            }
        } else {
            // No variant chosen: open the product detail screen instead
            Logger.INSTANCE.d(TAG, "Variant id null: " + fragment.variantId);
            ProductDetailActivity.Companion intentFactory = ProductDetailActivity.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The detail screen is opened by campaign product id rather than by a variant, since
            // none was chosen.
            Intent intent = intentFactory.createIntent(context, fragment.campaignProductId, AddressSession.Companion.getAddressType());
            // The screen starts, animates and pops itself only when an intent is produced; a null
            // intent leaves this screen open.
            if (intent != null) {
                fragment.startActivity(intent);
                Activity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    // Slides the detail screen in from the right while the outgoing screen uses
                    // the nothing animation; it has to follow startActivity to apply to that
                    // transition.
                    activity2.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing);
                }
                ComponentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                }
            }
        }
    }

    /**
     * Tap handler for the first dropdown (quantityInput). It switches between opening the list
     * with an up chevron and closing it with a down chevron. Trace: the flag starts true, so the
     * first tap opens the list and sets the flag to false; the next tap closes it and sets the
     * flag back to true.
     */
    private static final void onVariantOneToggle(AddBasketDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.variantOneExpanded) {
            AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
            ImageView imageView = addBasketDialogBinding != null ? addBasketDialogBinding.variantOneArrow : null;
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.ic_chevron_up_24);
            }
            AddBasketDialogBinding addBasketDialogBinding2 = fragment.binding;
            AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding2 != null ? addBasketDialogBinding2.quantityInput : null;
            if (autoCompleteTextView != null) {
                autoCompleteTextView.showDropDown();
            }
            // Cleared so the next tap takes the close branch; onVariantOneDismiss sets it back to
            // true if the list closes some other way.
            fragment.variantOneExpanded = false;
            return;
        }
        AddBasketDialogBinding addBasketDialogBinding3 = fragment.binding;
        ImageView imageView2 = addBasketDialogBinding3 != null ? addBasketDialogBinding3.variantOneArrow : null;
        if (imageView2 != null) {
            imageView2.setBackgroundResource(R.drawable.ic_chevron_down_24);
        }
        AddBasketDialogBinding addBasketDialogBinding4 = fragment.binding;
        AutoCompleteTextView autoCompleteTextView2 = addBasketDialogBinding4 != null ? addBasketDialogBinding4.quantityInput : null;
        if (autoCompleteTextView2 != null) {
            autoCompleteTextView2.dismissDropDown();
        }
        fragment.variantOneExpanded = true;
    }

    /**
     * The same toggle as onVariantOneToggle, applied to sizeInput, arrowIcon and
     * variantTwoExpanded.
     */
    private static final void onVariantTwoToggle(AddBasketDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.variantTwoExpanded) {
            AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
            ImageView imageView = addBasketDialogBinding != null ? addBasketDialogBinding.arrowIcon : null;
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.ic_chevron_up_24);
            }
            AddBasketDialogBinding addBasketDialogBinding2 = fragment.binding;
            AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding2 != null ? addBasketDialogBinding2.sizeInput : null;
            if (autoCompleteTextView != null) {
                autoCompleteTextView.showDropDown();
            }
            fragment.variantTwoExpanded = false;
            return;
        }
        AddBasketDialogBinding addBasketDialogBinding3 = fragment.binding;
        ImageView imageView2 = addBasketDialogBinding3 != null ? addBasketDialogBinding3.arrowIcon : null;
        if (imageView2 != null) {
            imageView2.setBackgroundResource(R.drawable.ic_chevron_down_24);
        }
        AddBasketDialogBinding addBasketDialogBinding4 = fragment.binding;
        AutoCompleteTextView autoCompleteTextView2 = addBasketDialogBinding4 != null ? addBasketDialogBinding4.sizeInput : null;
        if (autoCompleteTextView2 != null) {
            autoCompleteTextView2.dismissDropDown();
        }
        fragment.variantTwoExpanded = true;
    }

    /**
     * Bound to taps on contentLayout; closes the screen through the activity's back handling and
     * does nothing when the fragment is detached.
     */
    private static final void onBackClick(AddBasketDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Dismiss listener for quantityInput. However the list closes, whether by an item pick, an
     * outside tap or the toggle, it resets the chevron and sets the flag to true so the next tap
     * reopens the list.
     */
    private static final void onVariantOneDismiss(AddBasketDialogFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
        ImageView imageView = addBasketDialogBinding != null ? addBasketDialogBinding.variantOneArrow : null;
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.ic_chevron_down_24);
        }
        AddBasketDialogBinding addBasketDialogBinding2 = fragment.binding;
        AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding2 != null ? addBasketDialogBinding2.quantityInput : null;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.dismissDropDown();
        }
        fragment.variantOneExpanded = true;
    }

    /**
     * The same reset as onVariantOneDismiss, for sizeInput and its arrow.
     */
    private static final void onVariantTwoDismiss(AddBasketDialogFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
        ImageView imageView = addBasketDialogBinding != null ? addBasketDialogBinding.arrowIcon : null;
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.ic_chevron_down_24);
        }
        AddBasketDialogBinding addBasketDialogBinding2 = fragment.binding;
        AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding2 != null ? addBasketDialogBinding2.sizeInput : null;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.dismissDropDown();
        }
        fragment.variantTwoExpanded = true;
    }

    /**
     * Bound to productIcon; performs the same back action as onBackClick.
     */
    private static final void onCloseClick(AddBasketDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Main-thread handler for the gallery response. product ends up as the last item in data,
     * while all dropdown content comes from data.get(0). The first dropdown is filled unless data
     * is an empty list or the first item's variant_feature1_title is exactly "". A null response
     * or null data still takes the fill branch, where every read falls back to null, 0 or "".
     * setupBackButton runs in every case.
     */
    private static final void onProductLoaded(AddBasketDialogFragment fragment, ProductGalleryResponseItem productGalleryResponseItem) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<ProductItem> data = productGalleryResponseItem != null ? productGalleryResponseItem.getData() : null;
        if (productGalleryResponseItem != null) {
            List<ProductItem> data2 = productGalleryResponseItem.getData();
            if (data2 != null) {
                Iterator<ProductItem> it = data2.iterator();
                // Each pass overwrites product, so items [P1, P2, P3] leave it as P3; null or
                // empty data keeps its previous value.
                while (it.hasNext()) {
                    fragment.product = (ProductItem) it.next();
                }
            }
        }
        ProductItem firstItem;
        // data.get(0) is only reached when data is non-null and non-empty, because an empty list
        // makes the left side of the or true and skips the right side.
        if ((data != null && data.isEmpty()) || Intrinsics.areEqual((data == null || (firstItem = data.get(0)) == null) ? null : firstItem.getVariant_feature1_title(), "")) {
            Logger.INSTANCE.d(TAG, "Title boş geldi.");
        } else {
            AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
            TextView textView = addBasketDialogBinding != null ? addBasketDialogBinding.titleText : null;
            if (textView != null) {
                ProductItem titleItem;
                // Formats the title string resource with the first item's title, which is null
                // when data is null.
                textView.setText(fragment.getResources().getString(R.string.add_product_to_cart,
                        (data == null || (titleItem = data.get(0)) == null) ? null : titleItem.getTitle()));
            }

            AddBasketDialogBinding addBasketDialogBinding3 = fragment.binding;
            AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding3 != null ? addBasketDialogBinding3.quantityInput : null;
            if (autoCompleteTextView != null) {
                ProductItem featureItem;
                // Shows the first feature title as the field's text before any choice is made.
                autoCompleteTextView.setText((data == null || (featureItem = data.get(0)) == null) ? null : featureItem.getVariant_feature1_title());
            }

            // Cleared before refilling so a repeated response does not append duplicate entries.
            fragment.variantTypes.clear();
            ProductItem sizeItem;
            List<VariantItem> variants;
            // Example: a first item whose variants have types [t0, t1, t2] gives size 3 and
            // variantTypes [t0, t1, t2]; a null variants list gives 0 and an empty dropdown.
            int size = (data == null || (sizeItem = data.get(0)) == null || (variants = sizeItem.getVariants()) == null) ? 0 : variants.size();
            for (int i3 = 0; i3 < size; i3++) {
                ArrayList<String> arrayList = fragment.variantTypes;
                ProductItem productItem;
                List<VariantItem> variantList;
                VariantItem variantItem;
                String type;
                if (data == null || (productItem = data.get(0)) == null || (variantList = productItem.getVariants()) == null
                        || (variantItem = variantList.get(i3)) == null || (type = variantItem.getType()) == null) {
                    // A null variant or a null type still adds "", which keeps list positions
                    // aligned with the variant indices used by onVariantOneSelected.
                    type = "";
                }
                arrayList.add(type);
            }

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout
                    .simple_dropdown_item_1line, fragment.variantTypes);
            AddBasketDialogBinding addBasketDialogBinding5 = fragment.binding;
            AutoCompleteTextView autoCompleteTextView2 = addBasketDialogBinding5 != null ? addBasketDialogBinding5.quantityInput : null;
            if (autoCompleteTextView2 != null) {
                // This adapter wraps the variantTypes list that was just refilled.
                autoCompleteTextView2.setAdapter(arrayAdapter);
            }

            AddBasketDialogBinding addBasketDialogBinding7 = fragment.binding;
            AutoCompleteTextView autoCompleteTextView3 = addBasketDialogBinding7 != null ? addBasketDialogBinding7.quantityInput : null;
            if (autoCompleteTextView3 != null) {
                // The listener captures this response's data list, so later picks index into that
                // list rather than into product.
                autoCompleteTextView3.setOnItemClickListener((parent, view, position, id) -> {
                    onVariantOneSelected(fragment, data, parent, view, position, id);
                });
            }
        }
        fragment.setupBackButton();
    }

    /**
     * Handles a pick at position i in the first dropdown. variantId becomes variant i's id, or ""
     * if any link is null, so a first-level pick alone is enough for add-to-cart. The second row
     * is shown only when the feature2 title is not "", variant i has children and the first
     * child's type is not ""; otherwise optionLayout is hidden. Example: with variants [A with
     * children [S, M], B with none], picking 1 stores B's id and hides the row, while picking 0
     * stores A's id and shows the entries [S, M].
     */
    private static final void onVariantOneSelected(AddBasketDialogFragment fragment, List<ProductItem> list, AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ProductItem productItem;
        List<VariantItem> arrayList;
        VariantItem variantItem;
        String variant_id;
        fragment.variantId = (list == null || (productItem = list.get(0)) == null || (arrayList = productItem.getVariants()) == null
                || (variantItem = arrayList.get(i)) == null || (variant_id = variantItem.getVariant_id()) == null) ? "" : variant_id;

        ProductItem titleItem;
        // A null feature2 title is not equal to "", so the child checks still run.
        if (!Intrinsics.areEqual((list == null || (titleItem = list.get(0)) == null) ? null : titleItem.getVariant_feature2_title(), "")) {
            ProductItem sizeItem;
            List<VariantItem> variants;
            VariantItem sizeVariant;
            List<VariantItem> children;
            int childCount = (list == null || (sizeItem = list.get(0)) == null || (variants = sizeItem.getVariants()) == null
                    || (sizeVariant = variants.get(i)) == null || (children = sizeVariant.getChildren()) == null) ? 0 : children.size();
            // children.get(0) below is only reached when childCount is positive.
            if (childCount > 0) {
                ProductItem typeItem;
                List<VariantItem> typeVariants;
                VariantItem typeVariant;
                List<VariantItem> typeChildren;
                VariantItem firstChild;
                String str = (list == null || (typeItem = list.get(0)) == null || (typeVariants = typeItem.getVariants()) == null
                        || (typeVariant = typeVariants.get(i)) == null || (typeChildren = typeVariant.getChildren()) == null
                        || (firstChild = typeChildren.get(0)) == null) ? null : firstChild.getType();

                // Only the first child's type decides whether the whole second row is shown; a
                // null type counts as non-empty.
                if (!Intrinsics.areEqual(str, "")) {
                    AddBasketDialogBinding addBasketDialogBinding3 = fragment.binding;
                    ViewGroup viewGroup = addBasketDialogBinding3 != null ? addBasketDialogBinding3.optionLayout : null;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }

                    AddBasketDialogBinding addBasketDialogBinding5 = fragment.binding;
                    AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding5 != null ? addBasketDialogBinding5.sizeInput : null;
                    if (autoCompleteTextView != null) {
                        ProductItem featureItem;
                        autoCompleteTextView.setText((list == null || (featureItem = list.get(0)) == null) ? null : featureItem.getVariant_feature2_title());
                    }
                    // Rebuilt from variant i's children on every first-level pick, replacing the
                    // entries from the previous choice.
                    fragment.childTypes.clear();
                    ProductItem countItem;
                    List<VariantItem> countVariants;
                    VariantItem countVariant;
                    List<VariantItem> countChildren;
                    int size = (list == null || (countItem = list.get(0)) == null || (countVariants = countItem.getVariants()) == null
                            || (countVariant = countVariants.get(i)) == null || (countChildren = countVariant.getChildren()) == null)
                            ? 0 : countChildren.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ArrayList<String> arrayList2 = fragment.childTypes;
                        ProductItem productItem2;
                        List<VariantItem> variantList;
                        VariantItem parentVariant;
                        List<VariantItem> childList;
                        VariantItem child;
                        String type;
                        if (list == null || (productItem2 = list.get(0)) == null || (variantList = productItem2.getVariants()) == null
                                || (parentVariant = variantList.get(i)) == null || (childList = parentVariant.getChildren()) == null
                                || (child = childList.get(i3)) == null || (type = child.getType()) == null) {
                            // Adds "" for a missing child or type so positions stay aligned with
                            // the child indices read in onVariantTwoSelected.
                            type = "";
                        }
                        arrayList2.add(type);
                    }

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout
                            .simple_dropdown_item_1line, fragment.childTypes);
                    AddBasketDialogBinding addBasketDialogBinding7 = fragment.binding;
                    AutoCompleteTextView autoCompleteTextView2 = addBasketDialogBinding7 != null ? addBasketDialogBinding7.sizeInput : null;
                    if (autoCompleteTextView2 != null) {
                        autoCompleteTextView2.setAdapter(arrayAdapter);
                    }
                    AddBasketDialogBinding addBasketDialogBinding8 = fragment.binding;
                    AutoCompleteTextView autoCompleteTextView3 = addBasketDialogBinding8 != null ? addBasketDialogBinding8.sizeInput : null;
                    if (autoCompleteTextView3 != null) {
                        // Captures i, so a second-level pick resolves against the first-level
                        // variant that was chosen when this listener was set.
                        autoCompleteTextView3.setOnItemClickListener((parent, view2, position, id) -> {
                            onVariantTwoSelected(fragment, list, i, parent, view2, position, id);
                        });
                    }
                    // Returns early so the hide step at the end only runs on the other paths.
                    return;
                }

                // Reached when the variant has children but its first child's type is "".
                AddBasketDialogBinding addBasketDialogBinding2 = fragment.binding;
                ConstraintLayout constraintLayout2 = addBasketDialogBinding2 != null ? addBasketDialogBinding2.optionLayout : null;
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.GONE);
                }
                return;
            }
        }

        // No second variant level: hide the option row
        AddBasketDialogBinding addBasketDialogBinding = fragment.binding;
        ConstraintLayout constraintLayout = addBasketDialogBinding != null ? addBasketDialogBinding.optionLayout : null;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a pick in the second dropdown. variantId is replaced with the id of child i3 under
     * first-level variant i, or "" if any step is null. Example: i=0 and i3=1, with A's children
     * [S, M], sets variantId to M's id. A "" result makes the confirm button open the detail
     * screen instead of adding to the cart.
     */
    private static final void onVariantTwoSelected(AddBasketDialogFragment fragment, List<ProductItem> list, int i, AdapterView<?> adapterView, View view, int i3, long j) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ProductItem productItem;
        List<VariantItem> variants;
        VariantItem parentVariant;
        List<VariantItem> children;
        VariantItem child;
        String variant_id;
        fragment.variantId = (list == null || (productItem = list.get(0)) == null || (variants = productItem.getVariants()) == null
                || (parentVariant = variants.get(i)) == null || (children = parentVariant.getChildren()) == null
                || (child = children.get(i3)) == null || (variant_id = child.getVariant_id()) == null) ? "" : variant_id;
    }

    /**
     * Binds dropdown adapters over variantTypes and childTypes and registers the tap, dismiss and
     * button listeners. It runs from onCreateView and again at the end of onProductLoaded, and
     * each call replaces the earlier adapters and click listeners on the same views. The
     * item-click listeners set in onProductLoaded and onVariantOneSelected are left in place. If
     * binding is null, every step is skipped.
     */
    private final void setupBackButton() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, variantTypes);
        AddBasketDialogBinding addBasketDialogBinding = binding;
        AutoCompleteTextView autoCompleteTextView = addBasketDialogBinding != null ? addBasketDialogBinding.quantityInput : null;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setAdapter(arrayAdapter);
        }

        AddBasketDialogBinding addBasketDialogBinding3 = binding;
        AutoCompleteTextView autoCompleteTextView3 = addBasketDialogBinding3 != null ? addBasketDialogBinding3.quantityInput : null;
        if (autoCompleteTextView3 != null) {
            // Tapping the field itself drives the manual open/close toggle rather than text entry.
            autoCompleteTextView3.setOnClickListener(view -> {
                onVariantOneToggle(this, view);
            });
        }

        final ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, childTypes);
        AddBasketDialogBinding addBasketDialogBinding5 = binding;
        AutoCompleteTextView autoCompleteTextView5 = addBasketDialogBinding5 != null ? addBasketDialogBinding5.sizeInput : null;
        if (autoCompleteTextView5 != null) {
            autoCompleteTextView5.setAdapter(arrayAdapter2);
        }

        AddBasketDialogBinding addBasketDialogBinding6 = binding;
        AutoCompleteTextView autoCompleteTextView7 = addBasketDialogBinding6 != null ? addBasketDialogBinding6.sizeInput : null;
        if (autoCompleteTextView7 != null) {
            autoCompleteTextView7.setOnClickListener(view -> {
                onVariantTwoToggle(this, view);
            });
        }

        AddBasketDialogBinding addBasketDialogBinding8 = binding;
        ViewGroup viewGroup = addBasketDialogBinding8 != null ? addBasketDialogBinding8.contentLayout : null;
        if (viewGroup != null) {
            viewGroup.setOnClickListener(view -> {
                onBackClick(this, view);
            });
        }

        AddBasketDialogBinding addBasketDialogBinding2 = binding;
        AutoCompleteTextView autoCompleteTextView4 = addBasketDialogBinding2 != null ? addBasketDialogBinding2.quantityInput : null;
        if (autoCompleteTextView4 != null) {
            // The dismiss listeners keep the expanded flags in step with whether the dropdown is
            // actually showing.
            autoCompleteTextView4.setOnDismissListener(() -> {
                onVariantOneDismiss(this);
            });
        }

        AddBasketDialogBinding addBasketDialogBinding4 = binding;
        AutoCompleteTextView autoCompleteTextView2 = addBasketDialogBinding4 != null ? addBasketDialogBinding4.sizeInput : null;
        if (autoCompleteTextView2 != null) {
            autoCompleteTextView2.setOnDismissListener(() -> {
                onVariantTwoDismiss(this);
            });
        }

        AddBasketDialogBinding addBasketDialogBinding7 = binding;
        ImageView appCompatImageView = addBasketDialogBinding7 != null ? addBasketDialogBinding7.productIcon : null;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(view -> {
                onCloseClick(this, view);
            });
        }

        AddBasketDialogBinding addBasketDialogBinding9 = binding;
        Button confirmButton = addBasketDialogBinding9 != null ? addBasketDialogBinding9.confirmButton : null;
        if (confirmButton != null) {
            // variantId and product are read when the button is tapped, so the handler reflects
            // the latest selection.
            confirmButton.setOnClickListener(view -> {
                onAddToCartClick(this, view);
            });
        }
    }

    /**
     * Reads the campaign product id from the arguments and starts the gallery fetch on the IO
     * scheduler, delivering the result to onProductLoaded on the main thread. Errors are only
     * logged, which leaves the dropdowns empty and variantId as "", so the confirm button then
     * opens the detail screen. The subscription is kept in galleryDisposable for onDestroyView.
     */
    private final void applyActionBarColors() {
        Bundle it = getArguments();
        String string = it != null ? it.getString("campaign_product_id_key") : null;
        if (string == null) {
            string = "";
        }
        this.campaignProductId = string;

        galleryDisposable = repository.fetchProductGallery(campaignProductId, queryParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(productGalleryResponseItem -> {
                    onProductLoaded(this, productGalleryResponseItem);
                }, throwable -> {
                    Logger.INSTANCE.d(TAG, "message " + throwable.getMessage());
                });
    }

    @Override
    public void onFavoriteRemoved(FavoriteData data, String message, ProductItem item) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(item, "item");
        Logger.INSTANCE.d(TAG, "data " + data + ", message " + message + ", item " + item);
    }

    @Override
    public void addToCartSucceeded(AddCartData data, double count, String message, boolean isAdded) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        EventBus.EventBusCompanion.post(new CartCountChangedEvent(new CartCountChangeData(count, isAdded)));
    }

    @Override
    public void addToCartFailed(AddCartData data, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Toasty.error(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyState() {
        Logger.INSTANCE.d(TAG, "loadProductNullData");
    }

    @Override
    public void showProduct(ProductItem product, List<ProductDetailFilterItem> filterList) {
        Intrinsics.checkNotNullParameter(product, "product");
        Logger.INSTANCE.d(TAG, "product " + product + ", filterList " + filterList);
    }

    @Override
    public void onFavoriteAdded(FavoriteData data, String message, ProductItem item) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(item, "item");
        Logger.INSTANCE.d(TAG, "data " + data + ", message " + message + ", item " + item);
    }

    @Override
    public void onFavoriteAddError(FavoriteData data, String message) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.INSTANCE.d(TAG, "data " + data + ", message " + message);
    }

    @Override
    public void showApiError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.INSTANCE.d(TAG, "message " + message);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        presenter = new ProductDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstance);
        binding = AddBasketDialogBinding.inflate(getLayoutInflater());
        markLoggedIn();
        applyActionBarColors();
        setupBackButton();

        ViewDataBinding viewDataBinding = binding;
        return viewDataBinding != null ? viewDataBinding.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        // Dropping the binding makes later callbacks skip all view work through their null checks.
        super.onDestroy();

        binding = null;
    }

    @Override
    public void onFavoriteRemoveError(FavoriteData data, String message) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.INSTANCE.d(TAG, "data " + data + ", message " + message);
    }

    @Override
    public void showFetchError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.INSTANCE.d(TAG, "message " + message);
    }

    @Override
    public void dismissDialog() {
        markLoggedIn();
    }

    @Override
    public void hideLoading() {
        resetLoginStatusDelayed();
    }

    @Override
    public void showLoading() {
        markLoggedIn();
    }

    /**
     * Takes the listener directly, so instances are built through newInstance, which also sets the
     * arguments. Both expanded flags start true, meaning the next tap opens the list.
     * campaignProductId and variantId start as "", so before any selection the confirm button
     * opens the detail screen.
     */
    public AddBasketDialogFragment(BasketClickListener basketClickListener) {
        Intrinsics.checkNotNullParameter(basketClickListener, "onBasketRecyclerViewListener");
        this.viewCache = new LinkedHashMap<>();
        this.variantOneExpanded = true;
        this.variantTwoExpanded = true;
        this.listener = basketClickListener;
        this.repository = new ProductRepository();
        this.childTypes = new ArrayList<>();
        this.variantTypes = new ArrayList<>();
        this.queryParams = new HashMap<>();
        this.cartProduct = new ProductItem();
        this.campaignProductId = "";
        this.variantId = "";
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (galleryDisposable != null) {
            galleryDisposable.dispose();
            galleryDisposable = null;
        }
        _$_clearFindViewByIdCache();
    }
}
