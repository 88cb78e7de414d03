package com.velvania.shopper.model

import com.velvania.shopper.ShopConfigHolder
import java.io.Serializable
import java.util.ArrayList

data class OrderItem(
    val OrderId: String? = null,
    val OrderCode: String? = null,
    val OrderDateTimeStamp: Long? = null,
    val UpdateDate: String? = null,
    val UpdateDateTimeStamp: String? = null,
    val OrderStatusId: String? = null,
    val OrderTotalPrice: Double? = null,
    val OrderSubtotal: String? = null,
    val DiscountTotal: Double? = null,
    val TaxTotal: String? = null,
    val Currency: String? = null,
    val SiteDefaultCurrency: String? = null,
    val Language: String? = null,
    val ExchangeRate: Double? = null,
    val CustomerId: String? = null,
    val CustomerCode: String? = null,
    val CustomerUsername: String? = null,
    val CustomerGroupId: String? = null,
    val PaymentTypeId: String? = null,
    val PaymentType: String? = null,
    val Bank: String? = null,
    val BankTransactionVendor: String? = null,
    val Installment: String? = null,
    val PaymentInfo: String? = null,
    val CargoTrackingCode: String? = null,
    val CargoId: String? = null,
    val CargoCode: String? = null,
    val Cargo: String? = null,
    val CustomerName: String? = null,
    val CustomerNumber: String? = null,
    val PaymentUrl: String? = null,
    val SubPaymentTypeId: String? = null,
    val GeneralOrderNote: String? = null,
    val OrderNumber: String? = null,
    val CustomerPhone: String? = null,
    val ServiceName: String? = null,
    val ServiceChargeWithoutVat: String? = null,
    val ServiceChargeWithVat: Double? = null,
    val ServiceVatPercent: String? = null,
    val CargoChargeWithoutVat: String? = null,
    val CargoChargeWithVat: Double? = null,
    val CargoVatPercent: String? = null,
    val RepresentativeCode: String? = null,
    val RepresentativeName: String? = null,
    val Application: String? = null,
    val WsOrderNumber: String? = null,
    val CampaignIds: String? = null,
    val ApproveType: String? = null,
    val NonMemberShopping: String? = null,
    val DeliveryDateTimeStamp: Long? = null,
    val DeliveryDate: String? = null,
    val VoucherCode: String? = null,
    val VoucherDiscountType: String? = null,
    val VoucherDiscountValue: String? = null,
    val OrderStatus: String? = null,
    val ReturnStatus: String? = null,
    val OrderStatusTranslated: String? = null,
    val InvoiceAddressId: String? = null,
    val CustomerInvoiceAdressId: String? = null,
    val InvoiceType: String? = null,
    val InvoiceName: String? = null,
    val InvoiceCompany: String? = null,
    val InvoiceTaxdep: String? = null,
    val InvoiceTaxno: String? = null,
    val InvoiceMobile: String? = null,
    val InvoiceTel: String? = null,
    val InvoiceAddress: String? = null,
    val InvoiceCity: String? = null,
    val InvoiceTown: String? = null,
    val InvoiceNeighbourhood: String? = null,
    val Invoice_country: String? = null,
    val InvoiceZipcode: String? = null,
    val DeliveryAddressId: String? = null,
    val CustomerDeliveryAdressId: String? = null,
    val DeliveryName: String? = null,
    val DeliveryMobile: String? = null,
    val DeliveryTel: String? = null,
    val DeliveryAddress: String? = null,
    val DeliveryCity: String? = null,
    val DeliveryTown: String? = null,
    val DeliveryNeighbourhood: String? = null,
    val DeliveryCountry: String? = null,
    val DeliveryZipcode: String? = null,
    val TransactionId: String? = null,
    val OrderDetails: ArrayList<OrderDetailItem>? = null,
    val CargoServiceDate: String? = null,
    val CargoServiceTime: String? = null,
    @Transient var returnOrderGeneralNote: String? = null
) : Serializable {
    // On the Pazarium app, status "6" yields an empty status id
    fun cancelButtonProductReturn() = if (OrderStatusId != null) {
        if (ShopConfigHolder.isShop(ShopConfigHolder.ShopName.Pazarium)) {
            if (OrderStatusId == "6") "" else OrderStatusId
        } else {
            OrderStatusId
        }
    } else {
        ""
    }
    fun getFirstProductFirstImage() = this.OrderDetails?.getOrNull(0)?.imageUrl.orEmpty()
}
