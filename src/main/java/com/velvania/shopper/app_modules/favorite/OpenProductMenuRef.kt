/*
 * Wraps FavoritesFragment.openProductMenu as a three-argument function object, passing view,
 * product and position straight through.
 */
package com.velvania.shopper.app_modules.favorite

import android.view.View
import com.velvania.shopper.model.ProductItem

internal class OpenProductMenuRef(private val fragment: FavoritesFragment): (View, ProductItem, Int) -> Unit {
  override fun invoke(p1: View, p2: ProductItem, p3: Int) =
    fragment.openProductMenu(p1, p2, p3)
}
