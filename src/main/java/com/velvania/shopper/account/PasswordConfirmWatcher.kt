/*
 * Checks the password confirmation each time it is invoked as an (Editable?) -> Unit function. The
 * typed text is stored through the fragment, and the error and validity are then set from
 * fragment.isValidPassword and from comparing the password and passwordAgain values kept in the
 * fragment's viewModel.
 */
package com.velvania.shopper.account

import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.storeexpress.R

internal class PasswordConfirmWatcher(private val editText: EditText, val layout: TextInputLayout, private val fragment: CustomerInfoFragment, private val model: CustomerFieldModel) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        validatePasswordConfirm(editable)
    }

    fun validatePasswordConfirm(editable: Editable?) {

        // The layout error is cleared once more than one character is typed; later branches may
        // set an error again through the fragment.
        if (editText.text.length > 1) {
            layout.error = null
        }

        // The value is stored first with a null flag; the later calls pass a null value and only
        // the validity flag.
        fragment.updateField(model, editText.text.toString(), null)

        if (fragment.isValidPassword(editable.toString())) {
            // The match is compared only when both values are non-blank; if either is blank, the
            // else branch clears the error and marks the field valid.
            if (fragment.viewModel.customerData.password.isNotBlank() && fragment.viewModel.customerData.passwordAgain.isNotBlank())
                if (fragment.viewModel.customerData.password == fragment.viewModel.customerData.passwordAgain) {
                    fragment.setPasswordError(null)
                    fragment.updateField(model, null, true)
                } else {
                    fragment.setPasswordError(fragment.context?.getString(R.string.error_password_didnt_match)
                    )
                    fragment.updateField(model, null, false)
                }
            else {
                fragment.setPasswordError(null)
                fragment.updateField(model, null, true)
            }
        } else {
            fragment.setPasswordError(fragment.context?.getString(R.string.error_invalid_password)
            )
            fragment.updateField(model, null, false)
        }
    }
}
