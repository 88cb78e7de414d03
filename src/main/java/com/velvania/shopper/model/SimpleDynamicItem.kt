/*
 * Mutable holder pairing a type and its id with a list of TypeItem entries and a translated image.
 */
package com.velvania.shopper.model

data class SimpleDynamicItem(
    var type: String,
    var type_id: String,
    var type_arr: ArrayList<TypeItem>,
    var image: Translation<String>
)
