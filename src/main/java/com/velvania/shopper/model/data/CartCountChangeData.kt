/*
 * Carries a cart count and a dialog flag, which defaults to true.
 */
package com.velvania.shopper.model.data

data class CartCountChangeData(
    val count: Double,
    val showGoCartDialog: Boolean = true
) {
    override fun toString(): String {
        // Joined without a separator, for example count -> 2.0showGoCartDiaolog -> true.
        return "count -> $count" + "showGoCartDiaolog -> $showGoCartDialog"
    }
}
