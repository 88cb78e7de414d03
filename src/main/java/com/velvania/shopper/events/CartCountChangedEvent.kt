/*
 * Value object wrapping one non-null CartCountChangeData.
 */
package com.velvania.shopper.events

import com.velvania.shopper.model.data.CartCountChangeData

data class CartCountChangedEvent(val data: CartCountChangeData)
