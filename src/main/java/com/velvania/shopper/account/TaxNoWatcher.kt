/*
 * Checks a tax number field each time it is invoked as an (Editable?) -> Unit function. The length
 * decides which branch runs, isValidTaxNo checks the format, and the result goes back to the
 * fragment.
 */
package com.velvania.shopper.account

import android.text.Editable
import android.widget.EditText
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.util.isValidTaxNo
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.storeexpress.R

internal class TaxNoWatcher(private val editText: EditText, private val fragment: CustomerInfoFragment, private val model: CustomerFieldModel) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        validateTaxNo(editable)
    }

    fun validateTaxNo(editable: Editable?) {
        // Ten or more characters go to the format check; for example, "12345" has 5 characters and
        // gets the minimum-length error with 10, while a 10-character value gets through only if
        // isValidTaxNo accepts it.
        if (editText.text.length >= 10) {
            if (isValidTaxNo(editText.text.toString())) {
                fragment.updateField(model, editText.text.toString(), true)
                editText.error = null
            } else {
                fragment.updateField(model, "", false)
                editText.error = fragment.context?.getString(R.string.incorrect_format)
            }
        } else {
            if (editText.text.isEmpty()) {
                // An empty field counts as valid only when the model is not required, so optional
                // fields may stay blank.
                fragment.updateField(model, "", !model.isRequired.toBooleanVelvaNia())
            } else {
                fragment.updateField(model, "", false)
                editText.error = fragment.context?.getString(R.string.minimum_required_character, 10)
            }
        }
    }
}
