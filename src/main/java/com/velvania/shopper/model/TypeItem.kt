/*
 * Pairs a type with its id and prints as "(type:type_id)", for example "(brand:12)"; a null part
 * prints as "null".
 */
package com.velvania.shopper.model

data class TypeItem(
    val type: String?, val type_id: String?
) {
    override fun toString(): String {
        return "($type:$type_id)"
    }
}
