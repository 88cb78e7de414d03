/*
 * Holds the old password, the new password and its confirmation as mutable strings that default to
 * empty.
 */
package com.velvania.shopper.model.data

import androidx.databinding.BaseObservable

data class PasswordChangeFields(
    var oldPasword: String = "",
    var newPassword: String = "",
    var newPasswordConfirm: String = ""
): BaseObservable()
