package com.velvania.shopper.rx

/** Asks the order list to fetch its orders again and pass [orderId]'s fresh order to its detail. */
data class OrderEvent(val orderId: String)
