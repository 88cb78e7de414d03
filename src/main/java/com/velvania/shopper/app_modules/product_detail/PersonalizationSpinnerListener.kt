/*
 * Handles a select-box row's spinner choice by checking the chosen string against the item's
 * required flag, then keeping the adapter's shared personalization JSON array, the item's
 * isDataIncluded and isPriceIncluded flags, and the adapter's running total in step. The first
 * callback after binding only consumes the shared isSpinnerFirstCall flag, so only later callbacks
 * do this work. Each handled choice writes the row's validity into the static successAllItem
 * array. priceListener is told only when the total differs from previousTotalPrice.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopConfigHolder.ShopName
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.atomic.AtomicReference

/**
 * values is indexed directly by the selected position i, and itemIndex selects this row in both
 * adapter.items and successAllItem.
 */
class PersonalizationSpinnerListener(private val isSpinnerFirstCall: AtomicReference<Boolean?>,
                                     private val defaultValue: String,      private val item: PersonalizationItem,
                                     private val holder: PersonalizationAdapter.SelectBoxTypeViewHolder,
                                     private val values: List<String>,      private val adapter: PersonalizationAdapter,
                                     private val itemIndex: Int): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        // The spinner's initial selection callback is only used to mark the default value
        if (isSpinnerFirstCall.get() == true) {

            // When the bound default equals the item's default and the shop check passes, entry 0
            // of successAllItem is marked true, not entry itemIndex.
            if (defaultValue == item.defaultX) {
                if(ShopConfigHolder.isShop(ShopName.Hayrat)) {
                    PersonalizationAdapter.successAllItem[0] = true
                }
            }

            // Clearing the flag lets the next selection through, and returning here skips
            // validation, JSON and price updates for this first callback.
            isSpinnerFirstCall.set(false)
            return
        }

        holder.requiredTextMessageView?.visibility = View.GONE

        // Case table: a required item with an empty value is invalid but still has makeCalculation
        // true; a non-empty value is valid with its price; an optional item with an empty value is
        // valid without its price.
        var validValue = false
        var makeCalculation = false
        if (item.required == "1") {
            if (values[i].isEmpty()) {
                (holder.spinner?.selectedView as TextView).error = holder.spinner?.context?.getString(R.string.required_field_cannot_be_empty) ?: ""
                makeCalculation = true
            }else {
                validValue = true
                makeCalculation = true
            }
        } else {
            if (values[i].isEmpty()) validValue = true
            else{
                validValue = true
                makeCalculation = true
            }
        }

        // Example: an optional item priced 15, total 100 with its price included, and the user
        // picks the empty entry: validValue is true and makeCalculation false, so the stored entry
        // is removed and the total drops to 85.
        if (validValue) {

            val jsonObject = JSONObject()
            try {
                jsonObject.put("title", item.name)
                jsonObject.put("value", values[i])
                jsonObject.put("index", item.index)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // An existing entry is found by matching both index and title; a non-empty value
            // overwrites it in place and an empty one removes it, and the break stops the loop
            // before it reads indices shifted by the removal.
            if (adapter.items[itemIndex]!!.isDataIncluded) {
                val length = adapter.personalizationJSONArray.length()
                for (i2 in 0 until length) {
                    try {
                        if (adapter.personalizationJSONArray.getJSONObject(i2).getString("index") == item.index &&
                            adapter.personalizationJSONArray.getJSONObject(i2).getString("title") == item.name) {
                            if (values[i].isNotEmpty()) {
                                adapter.personalizationJSONArray.put(i2, jsonObject)
                                adapter.items[itemIndex]!!.isDataIncluded = true
                            } else {
                                adapter.personalizationJSONArray = Tool.RemoveJSONArray(adapter.personalizationJSONArray, i2)
                                adapter.items[itemIndex]!!.isDataIncluded = false
                            }
                            break
                        }
                    } catch (e: JSONException) {
                        Logger.d(adapter.TAG, e.message)
                    }

                }
            } else if (values[i].isNotEmpty()) {
                // Only a non-empty value creates a new entry, so an optional row left empty adds
                // nothing to the array.
                adapter.personalizationJSONArray.put(jsonObject)
                adapter.items[itemIndex]!!.isDataIncluded = true
            }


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
            // For an invalid value, any stored entry for this item is dropped, so no entry for the
            // rejected choice remains.
            if (adapter.items[itemIndex]!!.isDataIncluded) {
                val length = adapter.personalizationJSONArray.length()
                for (i2 in 0 until length) {
                    try {
                        if (adapter.personalizationJSONArray.getJSONObject(i2).getString("index") == item.index &&
                            adapter.personalizationJSONArray.getJSONObject(i2).getString("title") == item.name) {
                            adapter.personalizationJSONArray = Tool.RemoveJSONArray(adapter.personalizationJSONArray, i2)
                            adapter.items[itemIndex]!!.isDataIncluded = false
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            if (adapter.items[itemIndex]!!.required != "1") {
                if (adapter.items[itemIndex]!!.isPriceIncluded) {
                    adapter.totalPrice = adapter.totalPrice - adapter.items[itemIndex]!!.price
                    adapter.items[itemIndex]!!.isPriceIncluded = false
                }
            } else {
                // A required item reaching this branch still has makeCalculation true, so its
                // price is added even though the choice is empty; example: total 100, price 15,
                // not yet included, gives 115.
                if (makeCalculation && !adapter.items[itemIndex]!!.isPriceIncluded) {
                    adapter.totalPrice = adapter.totalPrice + adapter.items[itemIndex]!!.price
                    adapter.items[itemIndex]!!.isPriceIncluded = true
                }
            }

        }

        // previousTotalPrice is updated only after the comparison, so each change in the total
        // triggers one onPriceChanged call.
        PersonalizationAdapter.successAllItem[itemIndex] = validValue
        if (adapter.totalPrice != adapter.previousTotalPrice) {
            adapter.priceListener?.onPriceChanged(adapter.totalPrice)
        }
        adapter.previousTotalPrice =  adapter.totalPrice

        Logger.d(adapter.TAG, "Personalization Json array : " + adapter.personalizationJSONArray)
        Logger.d(adapter.TAG, "Total Price : " + adapter.totalPrice)
    }

    /**
     * The required message is shown only for required items when the spinner has no selection.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {
        if (item.required == "1")
            holder.requiredTextMessageView?.visibility = View.VISIBLE
        else
            holder.requiredTextMessageView?.visibility = View.GONE
    }
}
