/*
 * Holds one customer points record; every property is a nullable var defaulting to null, so an
 * instance can be created empty and filled in later.
 */
package com.velvania.shopper.model.data

data class PointsModel(
    var PointId: Int? = null,
    var CustomerId: Int? = null,
    var CustomerName: String? = null,
    var Company: String? = null,
    var RecordTime: Long? = null,
    var Description: String? = null,
    var Receivable: Int? = null,
    var ReceivableOrj: Int? = null,
    var Debt: Int? = null,
    var DebtOrj: Int? = null,
    var OrderId: Int? = null,
    var Type: String? = null,
    var UpdateTime: Long? = null,
)
