/*
 * Bundles a mutable success flag, comment models and messages, and extends BaseRepositoryStates.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CommentModel

data class CommentResponseItem(
    var success: Boolean=false,
    var data: List<CommentModel>?=null,
    var message: List<MessageItem>?=null,
    var summary:Summary?=null
): BaseRepositoryStates(){

    /**
     * Holds the total record count, defaulting to zero.
     */
    data class Summary(
        var totalRecordCount: Int=0
    )
}
