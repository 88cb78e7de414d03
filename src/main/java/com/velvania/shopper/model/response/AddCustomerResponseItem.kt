/*
 * Reply holding a success flag, messages, and customer records of the DataBean type that
 * CustomerCheckResponseItem defines.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem

class AddCustomerResponseItem : BaseRepositoryStates() {
    var success: Boolean? = null
    var data: List<CustomerCheckResponseItem.DataBean>? = null
    var message: List<MessageItem>? = null
}
