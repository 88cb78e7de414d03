/*
 * Shows product personalization fields in a RecyclerView and collects what the shopper enters.
 * Each item's type string picks one of four row kinds: text or textarea, select, image upload, or
 * checkbox. Binding a row writes its state to shared places. These are the per-position validity
 * flags in successAllItem, the list of bound holders, the JSON array of title/value/index entries,
 * and the running totalPrice reported to priceListener. Text and select rows pass the adapter and
 * position to their watcher and listener objects, which keep that state current after binding.
 * validateItems in the companion object then reads the flags and the holders. The companion state
 * is shared by all instances, so it reflects the most recently constructed adapter.
 */
package com.velvania.shopper.app_modules.product_detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.custom_views.primaryFont
import com.velvania.shopper.custom_views.titleFont
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/**
 * The item list must be an ArrayList at runtime, because the constructor casts it; any other List
 * implementation fails the cast. imageUploadSelected is called with the item and its bound
 * position when an image row's button is tapped.
 */
class PersonalizationAdapter(
    items: List<PersonalizationItem>,
    private val imageUploadSelected: (item: PersonalizationItem, index: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "PersonalizationAdapter"

    internal var items: ArrayList<PersonalizationItem> = items as ArrayList<PersonalizationItem>
    /**
     * -1 means no checkbox has been chosen, so checkbox rows show their stored value. Any other
     * value makes only the row at that position checked when it is bound.
     */
    internal var selectedPosition = -1
    /**
     * Holds one object per included item, with the keys "title", "value" and "index". Entries are
     * found again by matching both index and title. A removal replaces this field with a new
     * array, so callers should not hold on to an older reference.
     */
    internal var personalizationJSONArray = JSONArray()
    internal var totalPrice = 0.0
    /**
     * Starts at 1.0, not 0.0, so the first image-row bind notices a change. With no surcharge,
     * totalPrice 0.0 differs from 1.0, and onPriceChanged(0.0) fires once.
     */
    internal var previousTotalPrice = 1.0
    var priceListener: ProductDetailActivity.PriceListener? = null

    /**
     * Resets the shared companion state for this adapter. Every flag starts false, one per item,
     * and earlier holders are dropped.
     */
    init {
        successAllItem = BooleanArray(items.size)
        viewHolders = arrayListOf()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Unknown type strings fall back to 0, so they render as single-line text rows. The matched
     * strings include their literal quote characters.
     */
    override fun getItemViewType(position: Int): Int {
        Logger.d(TAG, "getItemViewType getItemViewType --> " + items[position].type)
        return when (items[position].type) {
            "input type=\"text\"" -> 0
            "textarea" -> 1
            "select" -> 2
            "image_upload" -> 3
            "input type=\"checkbox\"" -> 4

            else -> 0
        }
    }

    /**
     * Returns the live array, not a copy. Later binds may change it or replace it.
     */
    fun getPersonalizationJsonArray(): JSONArray {
        return personalizationJSONArray
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: PersonalizationItem = items[position]
        when (holder.itemViewType) {
            0, 1 -> {
                val viewHolder: TextTypeViewHolder = holder as TextTypeViewHolder
                val map = HashMap<String, RecyclerView.ViewHolder>()
                map["view_holder_type"] = viewHolder
                viewHolders.add(map)
                // 998 stands for no limit. The same value also hides the character counter below.
                // A non-numeric max or min makes toInt throw.
                val maxLength: Int = if (currentItem.max.isEmpty()) 998 else currentItem.max.toInt()
                val minLength: Int = if (currentItem.min.isEmpty()) -1 else currentItem.min.toInt()
                val priceDescription: String? = currentItem.price_description

                // A null description leaves the view visible, because null?.isEmpty() == true is
                // false. Only an empty string hides it.
                viewHolder.priceDescriptionView?.visibility =
                    if (priceDescription?.isEmpty() == true) View.GONE else View.VISIBLE

                viewHolder.requiredTextView?.visibility =
                    if (currentItem.required == "1") View.VISIBLE else View.GONE

                viewHolder.priceDescriptionView?.visibility =
                    if (priceDescription?.isEmpty() == true) View.GONE else View.VISIBLE
                viewHolder.numberCharView?.visibility =
                    if (maxLength != 998) View.VISIBLE else View.GONE
                // Textarea rows reuse the text layout with three minimum lines. RecyclerView
                // recycles holders per view type, so a type-0 holder never received this setting.
                if (holder.getItemViewType() == 1) {
                    viewHolder.valueEditText.minLines = 3
                }
                // Replaces all filters on the field with this single length limit.
                viewHolder.valueEditText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

                var regexString: String? = ".*"
                val itemRegex = currentItem.regex

                // A null or blank regex keeps ".*", which accepts any text.
                if (itemRegex != null && !itemRegex.isBlank()) {
                    regexString = currentItem.regex
                    Logger.d(TAG, "REGEX : $regexString")
                }
                val regex: Pattern = Pattern.compile(regexString ?: ".*")  // TODO: PatternSyntaxException dönebilir

                // A recycled holder still carries the watcher from its previous position. Leaving
                // it attached would keep updating that old item and its flag.
                viewHolder.textWatcher?.let { viewHolder.valueEditText.removeTextChangedListener(it) }
                val textWatcher = PersonalizationTextWatcher(
                    maxLength,
                    viewHolder,
                    currentItem,
                    minLength,
                    regex,
                    this@PersonalizationAdapter,
                    position
                )
                viewHolder.textWatcher = textWatcher
                viewHolder.valueEditText.addTextChangedListener(textWatcher)
                // Uses the text in the field before the stored value is restored below. An empty
                // field counts as valid only when required is exactly "0", so "1" or any other
                // value gives false. A non-empty field counts as valid.
                successAllItem[position] = if ((viewHolder.valueEditText.text.isNullOrEmpty())) {
                    currentItem.required == "0"
                } else true
                viewHolder.nameView?.text = currentItem.name

                viewHolder.valueEditText.hint = currentItem.defaultX
                // This runs after the new watcher is attached, so setText triggers it for the
                // restored value.
                currentItem.value?.let {
                    if (it.isNotEmpty()) { viewHolder.valueEditText.setText(it)}
                }
                // The description is rendered as HTML here. The select row sets it as plain text.
                viewHolder.priceDescriptionView?.text = priceDescription?.toHtmlSpanned()
            }

            2 -> {
                val viewHolder: SelectBoxTypeViewHolder = holder as SelectBoxTypeViewHolder
                val map = HashMap<String, RecyclerView.ViewHolder>()
                map["view_holder_type"] = viewHolder
                viewHolders.add(map)
                val priceDescription: String? = currentItem.price_description

                viewHolder.priceDescriptionView?.visibility =
                    if (priceDescription?.isEmpty() == true) View.GONE else View.VISIBLE
                viewHolder.requiredTextView?.visibility =
                    if (currentItem.required == "1") View.VISIBLE else View.GONE

                viewHolder.priceDescriptionView?.visibility =
                    if (priceDescription?.isEmpty() == true) View.GONE else View.VISIBLE

                viewHolder.nameView?.text = currentItem.name
                // Sets the raw string, without HTML conversion.
                viewHolder.priceDescriptionView?.text = currentItem.price_description

                val spinnerValues: ArrayList<String> = ArrayList()
                // An empty value falls back to defaultX, and a null value gives "". For example,
                // value "" with defaultX "Choose" gives "Choose". Value "Red" stays "Red", and
                // value null gives "".
                val defaultValue: String = (if (currentItem.value != null && currentItem.value?.isEmpty() == true) currentItem.defaultX else currentItem.value) ?: ""
                // The current or default value is always the first entry, so the spinner opens
                // showing it.
                spinnerValues.add(defaultValue)

                if (currentItem.options != null) {
                    currentItem.options!!.forEach {
                        // Options named the same as the first entry are skipped so it appears only
                        // once. An option with a null name adds an empty entry.
                        if (it.name != defaultValue) {
                            it.name?.let { name -> spinnerValues.add(name) } ?: spinnerValues.add("")
                        }
                    }
                }

                viewHolder.spinner.context?.let {
                    // The adapter gets a copy of spinnerValues. Later changes to the list passed
                    // to the listener do not alter the dropdown.
                    ArrayAdapter(
                        it,
                        R.layout.item_personalization_spinner_text, spinnerValues.toMutableList()
                    )
                        .also { adapter ->
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            viewHolder.spinner.adapter = adapter
                        }
                }

                // A fresh flag is created on every bind and shared only with this listener, so no
                // selection state carries over from an earlier binding of the holder.
                val initUserSelection = AtomicReference<Boolean?>(true)
                // This branch never writes successAllItem for the position. The flag keeps its
                // value from construction or from the listener.
                viewHolder.spinner.onItemSelectedListener = PersonalizationSpinnerListener(
                    initUserSelection,
                    defaultValue,
                    currentItem,
                    viewHolder,
                    spinnerValues,
                    this@PersonalizationAdapter,
                    position
                )
            }

            // image upload view holder
            3 -> {
                Logger.d(TAG, "image upload verileri burda basılacak.")
                val viewHolder: ImageUploadTypeViewHolder = holder as ImageUploadTypeViewHolder
                val map = HashMap<String, RecyclerView.ViewHolder>()
                map["view_holder_type"] = viewHolder
                viewHolders.add(map)
                // Falls back to the application context when the name view is absent.
                val context: Context = viewHolder.nameView?.context ?: VelvaniaApplication.getAppContext()

                viewHolder.requiredTextView?.visibility =
                    if (currentItem.required == "1") View.VISIBLE else View.GONE

                viewHolder.nameView?.text = currentItem.name

                if (AppConfig.isRtl()) {
                    viewHolder.nameView?.gravity = Gravity.END
                }

                // The callback receives the item and position captured at this bind. It is
                // reassigned on each rebind, so a recycled button reports its new row.
                viewHolder.selectOrChangeButton?.setOnClickListener {
                    Log.e("TAG", "select or change button")
                    imageUploadSelected.invoke(currentItem, position)
                }

                // A non-blank value is treated as something Glide can load into the preview.
                // Otherwise the button offers to pick an image.
                if (currentItem.value != null && !currentItem.value!!.isBlank()) {
                    viewHolder.requiredTextMessageView?.visibility = View.GONE // if img is selected hide required text message
                    viewHolder.selectOrChangeButton?.text = context.getString(R.string.change_image)
                    viewHolder.imageView?.let {
                        Glide.with(it).load(currentItem.value)
                            .into(it)
                    }
                } else {
                    viewHolder.selectOrChangeButton?.text = context.getString(R.string.pick_image)
                }

                // Optional items are always valid. A required item is valid only with a non-empty
                // value.
                var isDataOk = true
                if (currentItem.required == "1") {
                    isDataOk = currentItem.value != null && currentItem.value!!.length > 0
                }
                if (isDataOk) {
                    val `object` = JSONObject()
                    try {
                        `object`.put("title", currentItem.name)
                        `object`.put("value", currentItem.value)
                        `object`.put("index", currentItem.index)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // An item already in the array has its entry replaced, or removed when the
                    // value is empty. For example, an optional item whose image was cleared loses
                    // its entry, and isDataIncluded goes back to false.
                    if (items[position].isDataIncluded) {
                        val size = personalizationJSONArray.length()
                        for (i in 0 until size) {
                            try {
                                if (personalizationJSONArray.getJSONObject(i)
                                        .getString("index") == currentItem.index &&
                                    personalizationJSONArray.getJSONObject(i)
                                        .getString("title") == currentItem.name
                                ) {
                                    if (currentItem.value != null && currentItem.value!!.length > 0) {
                                        personalizationJSONArray.put(i, `object`)
                                        items[position].isDataIncluded = true
                                    } else {
                                        personalizationJSONArray =
                                            Tool.RemoveJSONArray(personalizationJSONArray, i)
                                        items[position].isDataIncluded = false
                                    }
                                    // Stops after the first match. A removal shrinks the array, so
                                    // continuing up to the old size could read past its end.
                                    break
                                }
                            } catch (e: JSONException) {
                                Logger.d(TAG, e.message)
                            }
                        }
                    } else {
                        // Items not yet included are appended only when a value exists, so an
                        // optional item without an image adds no entry.
                        if (currentItem.value != null && currentItem.value!!.length > 0) {
                            personalizationJSONArray.put(`object`)
                            items[position].isDataIncluded = true
                        }
                    }
                    // the surcharge is only kept for required items
                    if (currentItem.required == "1") {
                        // isPriceIncluded keeps rebinds from adding the price twice. With price
                        // 5.0, the first bind of a required row moves the total from 0.0 to 5.0.
                        // Later binds leave it at 5.0.
                        if (!items[position].isPriceIncluded) {
                            totalPrice += items[position].price
                            items[position].isPriceIncluded = true
                        }
                    } else {
                        // An optional item's price is subtracted only if it was added before, so
                        // the total never goes below the sum of included prices.
                        if (items[position].isPriceIncluded) {
                            totalPrice -= items[position].price
                            items[position].isPriceIncluded = false
                        }
                    }
                } else {
                    // A required item with no value loses any entry it had in the array.
                    if (items[position].isDataIncluded) {
                        val size = personalizationJSONArray.length()
                        for (i in 0 until size) {
                            try {
                                if (personalizationJSONArray.getJSONObject(i)
                                        .getString("index") == currentItem.index &&
                                    personalizationJSONArray.getJSONObject(i)
                                        .getString("title") == currentItem.name
                                ) {
                                    personalizationJSONArray =
                                        Tool.RemoveJSONArray(personalizationJSONArray, i)
                                    items[position].isDataIncluded = false
                                    break
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if (items[position].required != "1" && items[position].isPriceIncluded) {
                        totalPrice -= items[position].price
                        items[position].isPriceIncluded = false
                    }
                }
                // The image row's validity is set on every bind, so validateItems sees the current
                // state.
                successAllItem[position] = isDataOk
                // Only changes are reported. The image branch is the only one here that reports
                // price changes.
                if (totalPrice != previousTotalPrice) priceListener?.onPriceChanged(totalPrice)
                previousTotalPrice = totalPrice
                Logger.d(TAG, "Personalization Json array : $personalizationJSONArray")
                Logger.d(TAG, "Total Price : $totalPrice")
            }

            4 -> {
                val viewHolder: CheckBoxTypeViewHolder = holder as CheckBoxTypeViewHolder
                val cbJsonObject = JSONObject()
                viewHolder.checkBox?.text = currentItem.name
                val map = HashMap<String, RecyclerView.ViewHolder>()
                map["view_holder_type"] = viewHolder
                viewHolders.add(map)
                // With no chosen position, the checkbox reflects the stored value: "1" is checked
                // and anything else is unchecked. Once a position is chosen, only that row is
                // checked and has value "1". For example, with selectedPosition 2, rows 1 and 3
                // store "0" and row 2 stores "1".
                if (selectedPosition == -1) {
                    viewHolder.checkBox?.isChecked = currentItem.value == "1"
                    cbJsonObject.put("value", currentItem.value)
                    Logger.d(
                        TAG, "For not click position "
                                + position + " and item "
                                + personalizationJSONArray.length() + " value: "
                                + currentItem.value + ", title: " + currentItem.name
                                + " and " + currentItem.index
                    )
                } else if (selectedPosition == position) {
                    viewHolder.checkBox?.isChecked = true
                    cbJsonObject.put("value", "1")
                } else {
                    viewHolder.checkBox?.isChecked = false
                    cbJsonObject.put("value", "0")
                }
                cbJsonObject.put("title", currentItem.name)
                cbJsonObject.put("index", currentItem.index)
                // Checkbox rows never block validation.
                successAllItem[position] = true
                // Checkbox entries are replaced in place or appended, and never removed. Each
                // bound checkbox therefore keeps one entry in the array, with "0" or "1" once a
                // position is chosen.
                if (items[position].isDataIncluded) {
                    val size = personalizationJSONArray.length()
                    for (i in 0 until size) {
                        try {
                            if (personalizationJSONArray.getJSONObject(i)
                                    .getString("index") == currentItem.index &&
                                personalizationJSONArray.getJSONObject(i)
                                    .getString("title") == currentItem.name
                            ) {
                                items[position].isDataIncluded = true
                                personalizationJSONArray.put(i, cbJsonObject)
                                break
                            }
                        } catch (e: JSONException) {
                            Logger.d(TAG, e.message)
                        }
                    }
                } else {
                    personalizationJSONArray.put(cbJsonObject)
                    items[position].isDataIncluded = true
                }
            }
        }
    }

    /**
     * Types 0, 1 and any unknown type use the text layout, matching the fallback in
     * getItemViewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            2 -> SelectBoxTypeViewHolder(
                layoutInflater.inflate(
                    R.layout.item_personalization_select,
                    viewGroup,
                    false
                )
            )
            3 -> ImageUploadTypeViewHolder(
                layoutInflater.inflate(
                    R.layout.item_personalization_image_upload,
                    viewGroup,
                    false
                )
            )

            4 -> CheckBoxTypeViewHolder(
                layoutInflater.inflate(
                    R.layout.item_personalization_checkbox,
                    viewGroup,
                    false
                )
            )
            else -> TextTypeViewHolder(
                layoutInflater.inflate(
                    R.layout.item_personalization_text,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * Each lookup casts with as to a non-null TextView, so a layout missing any of these ids fails
     * when the holder is created, even though the fields are declared nullable.
     */
    class TextTypeViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {

        val nameView: TextView? = v.findViewById<View>(R.id.name) as TextView
        val valueEditText: TextInputEditText = v.findViewById(R.id.value_edit_text)!!
        val priceDescriptionView: TextView? = v.findViewById<View>(R.id.price_description) as TextView
        val requiredTextView: TextView? = v.findViewById<View>(R.id.required_text) as TextView
        val numberCharView: TextView? = v.findViewById<View>(R.id.number_char) as TextView
        val textInputLayout: TextInputLayout = v.findViewById(R.id.text_input_layout)!!
        /**
         * Kept so the next bind can detach it before attaching a new one.
         */
        var textWatcher: TextWatcher? = null

        init {
            nameView?.typeface = primaryFont
            valueEditText.typeface = titleFont
            priceDescriptionView?.typeface = primaryFont
            numberCharView?.typeface = primaryFont
        }
    }

    class SelectBoxTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val spinner: Spinner = v.findViewById(R.id.spinner)!!
        val nameView: TextView? = v.findViewById<View>(R.id.name) as TextView
        val priceDescriptionView: TextView? = v.findViewById<View>(R.id.price_description) as TextView
        val requiredTextView: TextView? = v.findViewById<View>(R.id.required_text) as TextView
        /**
         * validateItems shows this message when the row's flag is false.
         */
        val requiredTextMessageView: TextView? = v.findViewById<View>(R.id.required_text_message) as TextView

        init {
            nameView?.typeface = primaryFont
            priceDescriptionView?.typeface = primaryFont
        }
    }

    /**
     * Uses plain nullable lookups, so missing ids leave fields null instead of failing.
     * validateItems can still reach this private class because it is nested in the same outer
     * class.
     */
    private class ImageUploadTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView? = v.findViewById(R.id.image_view)
        val selectOrChangeButton: Button? = v.findViewById(R.id.select_or_change_button)
        val nameView: TextView? = v.findViewById(R.id.name)
        val requiredTextView: TextView? = v.findViewById(R.id.required_text)
        val requiredTextMessageView: TextView? = v.findViewById(R.id.required_text_message)

        init {
            nameView?.typeface = primaryFont
            selectOrChangeButton?.typeface = primaryFont
            selectOrChangeButton?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
        }
    }

    /**
     * An inner class, because the click handler needs the adapter instance.
     */
    inner class CheckBoxTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val checkBox: CheckBox? = v.findViewById(R.id.cb_product_type)
        private val clickHandler: (View) -> Unit = AdapterItemClickListener(this@PersonalizationAdapter, this)

        init {
            // The click handler is attached only when ShopConfigHolder matches the app named here.
            // Otherwise a tap toggles the box without updating selectedPosition or the JSON entry.
            if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Hayrat)) {
                checkBox?.setOnClickListener { clickHandler(it) }
            }
        }
    }

    /**
     * These fields are shared by every adapter instance, and each constructor overwrites them.
     */
    companion object {

        /**
         * Set in the adapter's init block. Calling validateItems before any adapter exists throws,
         * because a lateinit property is read before it is assigned.
         */
        internal lateinit var successAllItem: BooleanArray
        internal var viewHolders = ArrayList<HashMap<String, RecyclerView.ViewHolder>>()

        /**
         * Drops stale holders so a new screen does not match rows from an earlier one.
         */
        fun clearViewHolders() {
            viewHolders = arrayListOf()
        }

        /**
         * The result is false if any flag is false, except in the app checked below, where flags
         * never fail the result. The second loop marks the errors either way. For example, flags
         * [true, false, true] return false and mark the row at position 1.
         */
        fun validateItems(): Boolean {
            var isOk = true
            for (flag in successAllItem.indices) {
                if (!successAllItem[flag]) {

                    if (!ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Hayrat)) {
                        isOk = false
                        break
                    }
                }
            }
            for (i in successAllItem.indices) {
                if (!successAllItem[i]) {
                    // Matches holders by their current adapterPosition and takes the last one
                    // bound. Recycled or detached holders report another position and are skipped.
                    // A position with no holder on screen gets no marker.
                    when (val holder = viewHolders.lastOrNull { it["view_holder_type"]?.adapterPosition == i }?.get("view_holder_type")) {
                        is TextTypeViewHolder -> {
                            val layout = holder.textInputLayout
                            val context = layout.context
                            // Checkbox holders are not handled here, since their flag is always
                            // true.
                            layout.error = context?.getString(R.string.required_field_cannot_be_empty) ?: ""
                        }
                        is SelectBoxTypeViewHolder -> holder.requiredTextMessageView?.visibility = View.VISIBLE

                        is ImageUploadTypeViewHolder -> holder.requiredTextMessageView?.visibility = View.VISIBLE
                    }
                }
            }
            return isOk
        }
    }
}
