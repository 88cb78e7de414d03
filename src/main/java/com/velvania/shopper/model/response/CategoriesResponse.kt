/*
 * Category list reply with its own success flag and messages, built on BaseRepositoryStates rather
 * than BaseResponse.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CategoryModel

class CategoriesResponse : BaseRepositoryStates() {
    var success: Boolean = false
    var data: List<CategoryModel>? = null
    var message: List<MessageItem>? = null
}
