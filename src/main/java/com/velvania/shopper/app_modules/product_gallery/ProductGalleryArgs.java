/*
 * Writes product gallery navigation arguments into a caller-supplied bundle under fixed keys. The
 * public entry forwards everything to a private method that takes the same values with typed
 * collections. Most values are skipped when null, but hierarchy, previous page and the labs list
 * are always written, so their keys exist even when holding null.
 */
package com.velvania.shopper.app_modules.product_gallery;

import android.os.Bundle;

import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.model.response.SearchWordResponseItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for putting product gallery navigation arguments into a bundle.
 */
public final class ProductGalleryArgs {
    /**
     * The raw HashMap and ArrayList are passed on unchecked to the typed parameters of
     * putArguments.
     */
    public static final void addArguments(Bundle bundle, String actionType, String actionId, String header,
            String hierarchy, String previousPage, HashMap multiType,
            String productListType, ArrayList wawLabs,
            String addressId) {
        putArguments(bundle, actionType, actionId, header, hierarchy, previousPage, multiType, productListType, wawLabs, addressId);
    }

    private static final void putArguments(
            Bundle bundle, String actionType, String actionId, String header, String hierarchy, String previousPage,
            HashMap<String, Object> multiType, String productListType,
            ArrayList<SearchWordResponseItem.SearchProductModel> wawLabs, String addressId) {
        if (actionType != null) {
            bundle.putString("action_type", actionType);
        }
        if (actionId != null) {
            bundle.putString("action_id", actionId);
        }
        if (header != null) {
            bundle.putString("header", header);
        }
        // Written unconditionally, so a reader sees a present key holding null.
        bundle.putString("hierarchy", hierarchy);
        bundle.putString("previous_page", previousPage);
        if (multiType != null) {
            bundle.putSerializable("multi_type", multiType);
        }
        if (productListType != null) {
            bundle.putString("product_list_type", productListType);
        }
        bundle.putSerializable("waw_labs_list", wawLabs);
        if (addressId != null) {
            // The key name comes from AddressSession rather than from a literal.
            bundle.putString(AddressSession.Companion.getAddressIdKey(), addressId);
        }
    }
}
