/*
 * Holds one currency entry with its default flag, with the rate kept as a string.
 */
package com.velvania.shopper.model

data class CurrencyItem(val id : String,
                        val name : String,
                        val rate : String,
                        val is_default : Boolean)
