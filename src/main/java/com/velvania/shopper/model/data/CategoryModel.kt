/*
 * Describes one category node that nests child categories of the same type, so instances form a
 * tree.
 */
package com.velvania.shopper.model.data

import com.velvania.shopper.model.TypeItem

/**
 * Every property is mutable and has a default, so an empty instance can be filled in field by
 * field; type_arr starts as an empty list, while children starts as null.
 */
data class CategoryModel(
        var id: String? = null,
        var parent_id: String? = null,
        var name: String? = null,
        var url: String? = null,
        var image: String? = null,
        var is_root: Boolean = false,
        var is_leaf: Boolean = false,
        var type: String? = null,
        var type_arr: List<TypeItem>? = ArrayList(),
        var icon_url: String? = null,
        var children: List<CategoryModel>? = null
)
