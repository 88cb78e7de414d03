/*
 * Five constants that name product feature sections: all features, description, technical
 * description, comments and installments.
 */
package com.velvania.shopper.model.enum_;

public enum SlidableFeatureType {
    allFeatures,
    description,
    technicalDescription,
    commentList,
    installmentList
}
