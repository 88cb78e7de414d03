/*
 * Reply that adds nothing to BaseResponse's success flag and message list.
 */
package com.velvania.shopper.model.response

class ClassicResponseItem : BaseResponse()
