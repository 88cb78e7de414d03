/*
 * Value object holding a single Int menu id for a selection.
 */
package com.velvania.shopper.events

data class BottomNavSelectEvent(val menuId: Int)
