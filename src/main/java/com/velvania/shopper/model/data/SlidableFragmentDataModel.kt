/*
 * Pairs a fixed title and feature type with a mutable selected flag, initially false.
 */
package com.velvania.shopper.model.data

import com.velvania.shopper.model.enum_.SlidableFeatureType

data class SlidableFragmentDataModel(
    val title: String = "",
    val type: SlidableFeatureType = SlidableFeatureType.commentList,
    var selected: Boolean = false)
