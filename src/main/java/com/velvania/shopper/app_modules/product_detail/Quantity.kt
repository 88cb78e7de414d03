package com.velvania.shopper.app_modules.product_detail

/**
 * A quantity picked for the product: [quantity] holds the picked amount.
 */
class Quantity(val quantity: Amount) {
    class Amount(val quantity: Double)
}
