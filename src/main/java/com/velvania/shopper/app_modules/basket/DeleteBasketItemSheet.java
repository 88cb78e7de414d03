/*
 * Bottom sheet that asks what to do with a cart item: remove it, move it to favorites, or cancel.
 * The Factory stores the product name, product id, variant id and cart index as arguments.
 * onCreateView inflates the data-binding layout, copies those arguments into fields, then fills
 * the views and wires the buttons. In the binding, firstButton is cancel, secondButton is remove
 * and thirdButton is favorite. Remove and favorite dismiss the sheet and then report the id,
 * variant and index to the ActionListener given through setActionListener; cancel only dismisses.
 * onDestroy clears the binding and the listener.
 */
package com.velvania.shopper.app_modules.basket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.databinding.ThreeButtonBaseBinding;
import com.velvania.shopper.model.enum_.TagPosition;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteBasketItemSheet extends BottomSheetDialogFragment {

    /**
     * The class's simple name, used as the tag for debug logs.
     */
    private final String tag = DeleteBasketItemSheet.class.getSimpleName();

    public static final Factory Companion = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public final DeleteBasketItemSheet newInstance(
                String productName,
                String productId,
                int variantId,
                int cartIndex
        ) {
            // Null names or ids are rejected here; the int values are stored as given, so 0 or
            // negative values pass through.
            Intrinsics.checkNotNullParameter(productName, "productName");
            Intrinsics.checkNotNullParameter(productId, "productId");
            DeleteBasketItemSheet fragment = new DeleteBasketItemSheet();
            Bundle args = new Bundle();

            args.putString("product_name", productName);
            args.putString("product_id", productId);
            args.putInt("variant_id", variantId);
            args.putInt("cart_index", cartIndex);
            fragment.setArguments(args);

            return fragment;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private ThreeButtonBaseBinding binding;
    private String productName;
    private ActionListener listener;
    private int variantId;
    private int cartIndex;

    private String productId;


    private void bindClickListeners() {
        ThreeButtonBaseBinding currentBinding = this.binding;
        Button removeButton;
        if (currentBinding != null) {
            removeButton = currentBinding.secondButton;
        } else {
            removeButton = null;
        }

        if (removeButton != null) {
            removeButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The sheet is dismissed first and the listener is called afterwards. Without
                    // a listener, a tap only closes the sheet.
                    DeleteBasketItemSheet.this.dismiss();
                    DeleteBasketItemSheet.ActionListener actionListener = DeleteBasketItemSheet.this.listener;
                    if (actionListener != null) {
                        String productId = DeleteBasketItemSheet.this.productId;
                        // productId is set in onCreateView before the buttons are wired, and it
                        // becomes "" when the key is missing. It stays null only when the fragment
                        // had no arguments at all, and then a tap throws
                        // UninitializedPropertyAccessException.
                        if (productId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("productId");
                            productId = null;
                        }

                        actionListener.onRemove(productId, DeleteBasketItemSheet.this.variantId, DeleteBasketItemSheet.this.cartIndex);
                    }

                }
            }));
        }

        ThreeButtonBaseBinding favoriteBinding = this.binding;
        Button favoriteButton;
        if (favoriteBinding != null) {
            favoriteButton = favoriteBinding.thirdButton;
        } else {
            favoriteButton = null;
        }

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Same order as remove: dismiss, then report the same three values through
                    // onFavorite.
                    DeleteBasketItemSheet.this.dismiss();
                    DeleteBasketItemSheet.ActionListener actionListener = DeleteBasketItemSheet.this.listener;
                    if (actionListener != null) {
                        String productId = DeleteBasketItemSheet.this.productId;
                        if (productId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("productId");
                            productId = null;
                        }

                        actionListener.onFavorite(productId, DeleteBasketItemSheet.this.variantId, DeleteBasketItemSheet.this.cartIndex);
                    }

                }
            }));
        }

        ThreeButtonBaseBinding cancelBinding = this.binding;
        Button cancelButton;
        if (cancelBinding != null) {
            cancelButton = cancelBinding.firstButton;
        } else {
            cancelButton = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DeleteBasketItemSheet.this.dismiss();
                }
            }));
        }

    }

    private void setupViews() {
        ThreeButtonBaseBinding currentBinding = this.binding;
        TextView titleView;
        if (currentBinding != null) {
            titleView = currentBinding.titleText;
        } else {
            titleView = null;
        }

        if (titleView != null) {
            String productName = this.productName;
            // This runs inside onCreateView, so a fragment with no arguments throws here while its
            // view is being created.
            if (productName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productName");
                productName = null;
            }

            titleView.setText(productName);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            titleView = currentBinding.titleText;
        } else {
            titleView = null;
        }

        if (titleView != null) {
            // The raised elevation sets the title above the buttons visually.
            titleView.setElevation(4.0F);
        }

        // The favorite button is removed only when favorites are hidden in both the detail and the
        // list positions; if either is shown, the button stays visible.
        if (AppSettings.INSTANCE.getFavoriteDetailPosition() == TagPosition.hide && AppSettings.INSTANCE.getFavoriteListPosition() == TagPosition.hide) {
            Logger logger = Logger.INSTANCE;
            String tag = this.tag;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.d(tag, "Favoriler kullanılmıyor. Kaldırılacak.");
            ThreeButtonBaseBinding hiddenBinding = this.binding;
            MaterialButton favoriteButton;
            if (hiddenBinding != null) {
                favoriteButton = hiddenBinding.thirdButton;
            } else {
                favoriteButton = null;
            }

            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.GONE);
            }
        } else {
            ThreeButtonBaseBinding shownBinding = this.binding;
            MaterialButton favoriteButton;
            if (shownBinding != null) {
                favoriteButton = shownBinding.thirdButton;
            } else {
                favoriteButton = null;
            }

            if (favoriteButton != null) {
                // The setting "heart" gives a heart outline; any other value, including null,
                // gives a star outline, because areEqual handles null.
                favoriteButton.setIcon(ContextCompat.getDrawable(this.requireContext(),
                        Intrinsics.areEqual(ShopperSettingsCache.INSTANCE.getMyAccountHeartType(), "heart")
                                ? R.drawable.ic_heart_outline_24
                                : R.drawable.ic_star_outline_24));
            }
        }

    }

    /**
     * Must be set before a remove or favorite tap for the choice to be delivered; onDestroy clears
     * it again.
     */
    public final void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching it to the container; the parent handles
        // attachment of the returned root.
        this.binding = (ThreeButtonBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_delete_basket_item_suggestion, container, false);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String productNameArgument = arguments.getString("product_name");
            String productNameValue;
            // A missing name becomes "", so the title shows empty text and does not throw.
            if (productNameArgument == null) {
                productNameValue = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(productNameArgument, "getString(\"product_name\") ?: \"\"");
                productNameValue = productNameArgument;
            }

            this.productName = productNameValue;
            String productIdArgument = arguments.getString("product_id");
            String productIdValue;
            if (productIdArgument == null) {
                productIdValue = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(productIdArgument, "getString(\"product_id\") ?: \"\"");
                productIdValue = productIdArgument;
            }
            productId = productIdValue;
            // getInt returns 0 for a missing key, so a missing variant id or cart index arrives as
            // 0.
            this.variantId = arguments.getInt("variant_id");
            this.cartIndex = arguments.getInt("cart_index");
        }

        // These calls must follow the argument reads, because setupViews and the click handlers
        // read the fields set above.
        this.setupViews();
        this.bindClickListeners();
        ViewDataBinding root = binding;
        return root != null ? root.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger logger = Logger.INSTANCE;
        String tag = this.tag;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger.d(tag, "onDestroy");
        // The binding and listener are cleared so the destroyed sheet no longer holds views or the
        // caller.
        this.binding = null;
        this.listener = null;
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Implemented by the caller, which receives the product id, variant id and cart index exactly
     * as they were passed to the Factory, except that missing values arrive as "" or 0.
     */
    public interface ActionListener {

        void onRemove(
                String productId,
                int variantId,
                int cartIndex
        );

        void onFavorite(
                String productId,
                int variantId,
                int cartIndex
        );
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
