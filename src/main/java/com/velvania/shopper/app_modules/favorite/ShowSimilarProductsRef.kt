/*
 * Adapts FavoritesFragment.showSimilarProducts into a (String?) -> Unit callback.
 */
package com.velvania.shopper.app_modules.favorite

internal class ShowSimilarProductsRef(private val fragment: FavoritesFragment): (String?) -> Unit {
  override fun invoke(p1: String?) =
    fragment.showSimilarProducts(p1)
}
