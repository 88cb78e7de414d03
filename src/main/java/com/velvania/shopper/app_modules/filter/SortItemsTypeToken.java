/*
 * Gson type token for List<? extends SortModel>, so JSON arrays deserialize into lists of
 * SortModel.
 */
package com.velvania.shopper.app_modules.filter;

import com.google.gson.reflect.TypeToken;
import com.velvania.shopper.model.data.SortModel;

import java.util.List;

public final class SortItemsTypeToken extends TypeToken<List<? extends SortModel>> {
   /**
    * Package-private, so only classes in this package can create the token.
    */
   SortItemsTypeToken() {
   }
}
