/*
 * Event carrying the selected OrderItem.
 */
package com.velvania.shopper.rx

import com.velvania.shopper.model.OrderItem

data class OrderSelectedEvent(val orderItem: OrderItem)
