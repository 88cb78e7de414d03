/*
 * Holds a category title together with the ID of its parent.
 */
package com.velvania.shopper.model.data

data class CategoryMarkerModel(val title: String,
                               val parentID: String)
