package com.velvania.shopper.util

object TypeFaceSettings {

    /* font weight of the category tree, from the shop's settings */
    private var categoryTree: String = "regular"

    fun setCategoryTree(value: String) {
        categoryTree = value
    }
}
