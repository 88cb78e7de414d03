/*
 * Checks a TC number field each time it is invoked as an (Editable?) -> Unit function. Only an
 * exact length of 11 reaches isValidTcNo, and the result goes back to the fragment with the text
 * or an empty value.
 */
package com.velvania.shopper.account

import android.text.Editable
import android.widget.EditText
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.util.isValidTcNo
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.storeexpress.R

internal class TcNoWatcher(private val editText: EditText, private val fragment: CustomerInfoFragment, private val model: CustomerFieldModel) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        validateTcNo(editable)
    }

    fun validateTcNo(editable: Editable?) {

        // Only exactly 11 characters are format-checked, so 9 or 12 characters both take the else
        // branch below.
        if (editText.text.length == 11) {
            if (isValidTcNo(editText.text.toString())) {
                fragment.updateField(model, editText.text.toString(), true)
                editText.error = null
            } else {
                fragment.updateField(model, "", false)
                editText.error = fragment.context?.getString(R.string.incorrect_format)
            }
        } else {
            if (editText.text.isEmpty()) {
                // An empty field is valid only when the model is not required, and nothing is
                // written to the field's error here.
                fragment.updateField(model, "", !model.isRequired.toBooleanVelvaNia())
            } else {
                fragment.updateField(model, "", false)
                // Any other non-empty length is stored as an empty invalid value, with the message
                // built from 11.
                editText.error = fragment.context?.getString(R.string.minimum_required_character, 11)
            }
        }
    }
}
