/*
 * Value object holding a single Int menu id.
 */
package com.velvania.shopper.events

data class PopToNavigateEvent(val menuId: Int)
