/*
 * Holds one login checkbox with its label, required flag, key and content id; only isChecked can
 * change.
 */
package com.velvania.shopper.model.data

data class LoginCheckBoxDataItem(
    var isChecked: Boolean,
    val text: String,
    val isRequired: Boolean,
    val key: String,
    val contentId: String
){
    /**
     * Replaces the generated toString with arrow-labelled fields, ending each item with a newline.
     */
    override fun toString(): String {
        return "isChecked -> $isChecked text -> $text isRequired -> $isRequired key -> $key contentId -> $contentId \n"
    }
}
