package com.velvania.shopper.app_modules.categories;

import com.velvania.shopper.model.data.CategoryModel;

import g.b0.c.Function1;
import g.Unit;

import java.util.ArrayList;

public interface CategoriesLoader {

    void loadCategories(Function1<? super ArrayList<CategoryModel>, Unit> listener);

}
