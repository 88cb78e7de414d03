/*
 * Reply with a success flag, messages and a list of customer fields. Both the list and each of its
 * elements may be null.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CustomerFieldModel

class CustomerFieldsResponse : BaseRepositoryStates() {
    var success: Boolean = false
    var data: List<CustomerFieldModel?>? = null
    var message: List<MessageItem>? = null
}
