/*
 * Checks a name field whenever it is invoked as an (Editable?) -> Unit function and reports the
 * result to CustomerInfoFragment.updateField.
 */
package com.velvania.shopper.account

import android.text.Editable
import android.widget.EditText
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.storeexpress.R

internal class NameWatcher(private val editText: EditText,
                           private val fragment: CustomerInfoFragment,
                           private val model: CustomerFieldModel)  : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        validateName(editable)
    }

    fun validateName(editable: Editable?) {

        // The check reads editText.text rather than the argument; two or more characters pass,
        // while one character or an empty field stores an empty value as invalid and shows the
        // required-field error.
        if (editText.text.length > 1) {
            fragment.updateField(model, editText.text.toString(), true)
            editText.error = null
        } else {
            fragment.updateField(model, "", false)
            editText.error = fragment.context?.getString(R.string.error_field_required)
        }
    }
}
