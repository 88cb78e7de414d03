/*
 * Models a filter group and its options as Serializable data classes, with every field nullable
 * and defaulting to null.
 */
package com.velvania.shopper.model

import java.io.Serializable
import java.util.ArrayList

data class FilterItem(var id: String? = null,
                      var name: String? = null,
                      var select_single: Int? = null,
                      var list: ArrayList<FilterChildItem>? = null) : Serializable {

    /**
     * Options can nest through children to form a tree of any depth; isUserManuelFilter is a val
     * that defaults to false and is fixed at construction.
     */
    data class FilterChildItem (var id: String? = null,
                                var name: String? = null,
                                var data: String? = null,
                                var selected: String? = null,
                                var count: Int? = null,
                                var children: ArrayList<FilterChildItem>? = null,
                                val isUserManuelFilter: Boolean = false
    ): Serializable}
