/*
 * Adapts FavoritesFragment.seeAllSimilarProducts into a (String?) -> Unit callback.
 */
package com.velvania.shopper.app_modules.favorite

internal class SeeAllSimilarProductsRef(private val fragment: FavoritesFragment): (String?) -> Unit {
  override fun invoke(p1: String?) =
    fragment.seeAllSimilarProducts(p1)
}
