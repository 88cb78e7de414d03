/*
 * Declares an asynchronous contract: an implementation loads categories and passes the resulting
 * list to the listener.
 */
package com.velvania.shopper.app_modules.categories;

import com.velvania.shopper.model.data.CategoryModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.ArrayList;

public interface CategoriesLoader {

    void loadCategories(Function1<? super ArrayList<CategoryModel>, Unit> listener);

}
