/*
 * Validates a text personalization field after every edit and mirrors the result into the
 * adapter's shared JSON array, per-item inclusion flags and running total, the same way the
 * spinner listener does. Required fields must meet minLength and match the pattern, while optional
 * fields may also stay empty. Valid non-empty text is stored under the item's index and title. The
 * price is added when a required field is valid or an optional field holds matching text. The
 * remaining-character counter is refreshed before and during each change using limit.
 */
package com.velvania.shopper.app_modules.product_detail

import android.text.Editable
import android.text.TextWatcher

import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R

import org.json.JSONException
import org.json.JSONObject

import java.util.regex.Pattern

/**
 * limit drives the character counter, minLength and pattern drive validation, and itemIndex
 * selects this row in adapter.items and successAllItem.
 */
class PersonalizationTextWatcher(private val limit: Int,                                 private val holder: PersonalizationAdapter.TextTypeViewHolder,
                                 private val item: PersonalizationItem,                  private val minLength: Int,
                                 private val pattern: Pattern,                           private val adapter: PersonalizationAdapter,
                                 private val itemIndex: Int )                            : TextWatcher {
                                 
    override fun afterTextChanged(editable: Editable) {
        var makeCalculation = false
        var validValue = false
        if (item.required == "1") {
            // The required checks run in order, so only the first failing rule sets the error;
            // example: with minLength 3, the text "ab" reports the minimum-length message even if
            // the pattern would fail too.
            if ((holder.valueEditText.text?.length ?: 0) < minLength) {
                holder.textInputLayout.error = holder.textInputLayout.context?.getString(R.string.minimum_required_character)?.let { String.format(it, minLength) }
            }

            else if (!pattern.matcher(holder.valueEditText.text ?: "").matches()) {
                holder.textInputLayout.error = holder.textInputLayout.context?.getString(R.string.incorrect_characters) ?: ""
            }

            else if (holder.valueEditText.text?.toString()?.isEmpty() == true) {
                // Reached only after the length and pattern checks pass, which needs a minLength
                // of zero or less and a pattern that matches empty text.
                holder.textInputLayout.error = holder.textInputLayout.context?.getString(R.string.required_field_cannot_be_empty) ?: ""
            }

            else {
                validValue = true
            }

            // makeCalculation is set for every required field, but it is read only in the valid
            // branch below.
            makeCalculation = true
        } else {
            // An optional field may be empty, but once the user types it must reach minLength;
            // example: with minLength 3, "a" shows the error and "" is valid.
            if ((holder.valueEditText.text?.length ?: 0) < minLength && (holder.valueEditText.text?.length ?: 0) != 0)
                holder.textInputLayout.error = holder.textInputLayout.context?.getString(R.string.minimum_required_character)?.let { String.format(it, minLength) }
            else if (holder.valueEditText.text?.isEmpty() == true) {
                // Empty optional text counts as valid but leaves makeCalculation false, so its
                // price is taken out below.
                validValue = true

            } else if (pattern.matcher(holder.valueEditText.text ?: "").matches()){
                validValue = true
                makeCalculation = true
            }
            else{
                holder.textInputLayout.error = holder.textInputLayout.context?.getString(R.string.incorrect_characters) ?: ""
            }
        }

        if (validValue) {
            // The checks above only set errors, and the error state is cleared here once the value
            // passes.
            holder.textInputLayout.isErrorEnabled = false
            val jsonObject = JSONObject()
            try {
                jsonObject.put("title", item.name)
                jsonObject.put("value", holder.valueEditText.text?.toString())
                jsonObject.put("index", item.index)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Matching on both index and title finds this item's entry, and the break after an
            // overwrite or removal keeps the loop from reading indices shifted by
            // Tool.RemoveJSONArray.
            if (adapter.items[itemIndex]!!.isDataIncluded) {
                val length = adapter.personalizationJSONArray.length()
                for (i in 0 until length) {
                    try {
                        if ((adapter.personalizationJSONArray.getJSONObject(i).getString("index") == item.index &&
                                    adapter.personalizationJSONArray.getJSONObject(i).getString("title") == item.name)) {

                            if (holder.valueEditText.text?.toString()?.isNotEmpty() == true) {
                                adapter.personalizationJSONArray.put(i, jsonObject)
                                adapter.items[itemIndex]!!.isDataIncluded = true
                            } else {
                                adapter.personalizationJSONArray = Tool.RemoveJSONArray(adapter.personalizationJSONArray, i)
                                adapter.items[itemIndex]!!.isDataIncluded = false
                            }
                            break
                        }
                    } catch (e: JSONException) {
                        Logger.d(adapter.TAG, e.message)
                    }

                }
            } else {
                // A new entry is appended only for non-empty text, so an empty optional field
                // leaves the array untouched.
                if (holder.valueEditText.text?.toString()?.isNotEmpty() == true) {
                    adapter.personalizationJSONArray.put(jsonObject)
                    adapter.items[itemIndex]!!.isDataIncluded = true
                }
            }

            // Example: an optional field priced 10 with a total of 50, and the user types a
            // matching value; the price is not yet included, so the total becomes 60, and clearing
            // the field later removes it again, returning the total to 50.
            if (makeCalculation) {
                if (!adapter.items[itemIndex]!!.isPriceIncluded) {
                    adapter.totalPrice = adapter.totalPrice + adapter.items[itemIndex]!!.price
                    adapter.items[itemIndex]!!.isPriceIncluded = true
                }
            } else {
                if (adapter.items[itemIndex]!!.isPriceIncluded) {
                    adapter.totalPrice = adapter.totalPrice - adapter.items[itemIndex]!!.price
                    adapter.items[itemIndex]!!.isPriceIncluded = false
                }
            }

        } else {
            if (adapter.items[itemIndex]!!.isDataIncluded) {
                val length = adapter.personalizationJSONArray.length()
                for (i in 0 until length) {
                    try {
                        if (adapter.personalizationJSONArray.getJSONObject(i).getString("index") == item.index &&
                            adapter.personalizationJSONArray.getJSONObject(i).getString("title") == item.name) {
                            adapter.personalizationJSONArray = Tool.RemoveJSONArray(adapter.personalizationJSONArray, i)
                            adapter.items[itemIndex]!!.isDataIncluded = false
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // Only optional fields lose their price here, so a required field keeps any price
            // added while it was valid.
            if (adapter.items[itemIndex]!!.required != "1") {
                if (adapter.items[itemIndex]!!.isPriceIncluded) {
                    adapter.totalPrice = adapter.totalPrice - adapter.items[itemIndex]!!.price
                    adapter.items[itemIndex]!!.isPriceIncluded = false
                }
            }

        }

        // The listener fires only when the total moved, and previousTotalPrice is updated
        // afterwards so the next edit compares against this total.
        PersonalizationAdapter.successAllItem[itemIndex] = validValue
        if (adapter.totalPrice != adapter.previousTotalPrice) {
            adapter.priceListener?.onPriceChanged(adapter.totalPrice)

        }
        adapter.previousTotalPrice = adapter.totalPrice

        Logger.d(adapter.TAG, "Personalization Json array : " + adapter.personalizationJSONArray)
        Logger.d(adapter.TAG, "Total Price : " + adapter.totalPrice)
    }

    /**
     * Sets the counter to item.max before each edit, and onTextChanged then overwrites it with the
     * remaining count.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // 998 disables the remaining-character counter
        if (limit != 998)
            holder.numberCharView?.text = item.max
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (limit != 998) {
            // Example: with limit 20 and 7 characters the counter shows 13, and text longer than
            // limit shows a negative number.
            val textLength = limit - (holder.valueEditText.text?.length ?: 0)
            holder.numberCharView?.text = textLength.toString()
        }
    }
}
