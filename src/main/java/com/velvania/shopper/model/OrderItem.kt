/*
 * Holds one order as decoded from JSON by Gson, with each property bound to its wire key through
 * @SerializedName, and is Serializable so the whole record can be written out with Java
 * serialization. Every constructor property is nullable with a null default, so keys missing from
 * the payload simply stay null. Amounts and timestamps arrive in mixed forms: some are Double or
 * Long and others are String, so callers must handle each one as it is typed. Two helpers turn
 * stored fields into non-null strings: a status id adjusted per shop, and the first line item's
 * image URL.
 */
package com.velvania.shopper.model

import com.google.gson.annotations.SerializedName
import com.velvania.shopper.ShopConfigHolder
import java.io.Serializable
import java.util.ArrayList

data class OrderItem(
    @SerializedName("OrderId") val orderId: String? = null,
    @SerializedName("OrderCode") val orderCode: String? = null,
    @SerializedName("OrderDateTimeStamp") val orderDateTimeStamp: Long? = null,
    @SerializedName("UpdateDate") val updateDate: String? = null,
    @SerializedName("UpdateDateTimeStamp") val updateDateTimeStamp: String? = null,
    @SerializedName("OrderStatusId") val orderStatusId: String? = null,
    @SerializedName("OrderTotalPrice") val orderTotalPrice: Double? = null,
    @SerializedName("OrderSubtotal") val orderSubtotal: String? = null,
    @SerializedName("DiscountTotal") val discountTotal: Double? = null,
    @SerializedName("TaxTotal") val taxTotal: String? = null,
    @SerializedName("Currency") val currency: String? = null,
    @SerializedName("SiteDefaultCurrency") val siteDefaultCurrency: String? = null,
    @SerializedName("Language") val language: String? = null,
    @SerializedName("ExchangeRate") val exchangeRate: Double? = null,
    @SerializedName("CustomerId") val customerId: String? = null,
    @SerializedName("CustomerCode") val customerCode: String? = null,
    @SerializedName("CustomerUsername") val customerUsername: String? = null,
    @SerializedName("CustomerGroupId") val customerGroupId: String? = null,
    @SerializedName("PaymentTypeId") val paymentTypeId: String? = null,
    @SerializedName("PaymentType") val paymentType: String? = null,
    @SerializedName("Bank") val bank: String? = null,
    @SerializedName("BankTransactionVendor") val bankTransactionVendor: String? = null,
    @SerializedName("Installment") val installment: String? = null,
    @SerializedName("PaymentInfo") val paymentInfo: String? = null,
    @SerializedName("CargoTrackingCode") val cargoTrackingCode: String? = null,
    @SerializedName("CargoId") val cargoId: String? = null,
    @SerializedName("CargoCode") val cargoCode: String? = null,
    @SerializedName("Cargo") val cargo: String? = null,
    @SerializedName("CustomerName") val customerName: String? = null,
    @SerializedName("CustomerNumber") val customerNumber: String? = null,
    @SerializedName("PaymentUrl") val paymentUrl: String? = null,
    @SerializedName("SubPaymentTypeId") val subPaymentTypeId: String? = null,
    @SerializedName("GeneralOrderNote") val generalOrderNote: String? = null,
    @SerializedName("OrderNumber") val orderNumber: String? = null,
    @SerializedName("CustomerPhone") val customerPhone: String? = null,
    @SerializedName("ServiceName") val serviceName: String? = null,
    @SerializedName("ServiceChargeWithoutVat") val serviceChargeWithoutVat: String? = null,
    @SerializedName("ServiceChargeWithVat") val serviceChargeWithVat: Double? = null,
    @SerializedName("ServiceVatPercent") val serviceVatPercent: String? = null,
    @SerializedName("CargoChargeWithoutVat") val cargoChargeWithoutVat: String? = null,
    @SerializedName("CargoChargeWithVat") val cargoChargeWithVat: Double? = null,
    @SerializedName("CargoVatPercent") val cargoVatPercent: String? = null,
    @SerializedName("RepresentativeCode") val representativeCode: String? = null,
    @SerializedName("RepresentativeName") val representativeName: String? = null,
    @SerializedName("Application") val application: String? = null,
    @SerializedName("WsOrderNumber") val wsOrderNumber: String? = null,
    @SerializedName("CampaignIds") val campaignIds: String? = null,
    @SerializedName("ApproveType") val approveType: String? = null,
    @SerializedName("NonMemberShopping") val nonMemberShopping: String? = null,
    @SerializedName("DeliveryDateTimeStamp") val deliveryDateTimeStamp: Long? = null,
    @SerializedName("DeliveryDate") val deliveryDate: String? = null,
    @SerializedName("VoucherCode") val voucherCode: String? = null,
    @SerializedName("VoucherDiscountType") val voucherDiscountType: String? = null,
    @SerializedName("VoucherDiscountValue") val voucherDiscountValue: String? = null,
    @SerializedName("OrderStatus") val orderStatus: String? = null,
    @SerializedName("ReturnStatus") val returnStatus: String? = null,
    @SerializedName("OrderStatusTranslated") val orderStatusTranslated: String? = null,
    @SerializedName("InvoiceAddressId") val invoiceAddressId: String? = null,
    @SerializedName("CustomerInvoiceAdressId") val customerInvoiceAdressId: String? = null,
    @SerializedName("InvoiceType") val invoiceType: String? = null,
    @SerializedName("InvoiceName") val invoiceName: String? = null,
    @SerializedName("InvoiceCompany") val invoiceCompany: String? = null,
    @SerializedName("InvoiceTaxdep") val invoiceTaxdep: String? = null,
    @SerializedName("InvoiceTaxno") val invoiceTaxno: String? = null,
    @SerializedName("InvoiceMobile") val invoiceMobile: String? = null,
    @SerializedName("InvoiceTel") val invoiceTel: String? = null,
    @SerializedName("InvoiceAddress") val invoiceAddress: String? = null,
    @SerializedName("InvoiceCity") val invoiceCity: String? = null,
    @SerializedName("InvoiceTown") val invoiceTown: String? = null,
    @SerializedName("InvoiceNeighbourhood") val invoiceNeighbourhood: String? = null,
    @SerializedName("Invoice_country") val invoice_country: String? = null,
    @SerializedName("InvoiceZipcode") val invoiceZipcode: String? = null,
    @SerializedName("DeliveryAddressId") val deliveryAddressId: String? = null,
    @SerializedName("CustomerDeliveryAdressId") val customerDeliveryAdressId: String? = null,
    @SerializedName("DeliveryName") val deliveryName: String? = null,
    @SerializedName("DeliveryMobile") val deliveryMobile: String? = null,
    @SerializedName("DeliveryTel") val deliveryTel: String? = null,
    @SerializedName("DeliveryAddress") val deliveryAddress: String? = null,
    @SerializedName("DeliveryCity") val deliveryCity: String? = null,
    @SerializedName("DeliveryTown") val deliveryTown: String? = null,
    @SerializedName("DeliveryNeighbourhood") val deliveryNeighbourhood: String? = null,
    @SerializedName("DeliveryCountry") val deliveryCountry: String? = null,
    @SerializedName("DeliveryZipcode") val deliveryZipcode: String? = null,
    @SerializedName("TransactionId") val transactionId: String? = null,
    @SerializedName("OrderDetails") val orderDetails: ArrayList<OrderDetailItem>? = null,
    @SerializedName("CargoServiceDate") val cargoServiceDate: String? = null,
    @SerializedName("CargoServiceTime") val cargoServiceTime: String? = null,
    @Transient var returnOrderGeneralNote: String? = null
) : Serializable {
    // On the Pazarium app, status "6" yields an empty status id
    fun cancelButtonProductReturn() = if (orderStatusId != null) {
        // The shop check reads the global ShopConfigHolder, so the same order can give different
        // results depending on which shop configuration is active. It is only consulted once the
        // status id is known to be non-null.
        if (ShopConfigHolder.isShop(ShopConfigHolder.ShopName.Pazarium)) {
            // The comparison is by string, so only the exact text "6" is blanked. For example, "6"
            // gives "", while "06" or "3" pass through unchanged.
            if (orderStatusId == "6") "" else orderStatusId
        } else {
            // In every other shop the status id is returned as is, including "6". A null status id
            // also gives "", so callers cannot tell a missing status from a blanked one.
            orderStatusId
        }
    } else {
        ""
    }
    // getOrNull(0) guards against an empty list, so a null list, an empty list or a first item
    // with a null imageUrl all give "" instead of throwing. Only the first detail item is checked,
    // even if later items have images.
    fun getFirstProductFirstImage() = this.orderDetails?.getOrNull(0)?.imageUrl.orEmpty()
}
