/*
 * Builds a registration or profile-edit form at runtime from the field list that the view model
 * fetches, with one input view per field, and sends the collected values back through the view
 * model. Control runs from load to the fieldsResponse observer to showFields; in Update mode,
 * showFields then fetches the customer, and showCustomer fills the inputs found by field key.
 * Every input change reaches updateField, which writes the value into viewModel.customerData and
 * recomputes field validity. save refuses while any non-Empty field is invalid. Add, update and
 * delete results arrive through LiveData observers tied to the view's lifecycle.
 */
package com.velvania.shopper.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopViewModel
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.ShimmerLoadingBinding
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.enum_.CustomerFieldType
import com.velvania.shopper.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.model.extension.CustomerDataExtensionKt.getValueByKey
import com.velvania.shopper.model.extension.CustomerDataExtensionKt.setValueByKey
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

/** Register (member / dealer) or edit the customer's information; the form is built from the shop's customer fields */
class CustomerInfoFragment : BaseFragment2() {
    /**
     * The view model is scoped to this fragment, so customerFields and customerData outlive a
     * re-creation of the view.
     */
    lateinit var viewModel: CustomerInformationViewModel
    private lateinit var binding: ShimmerLoadingBinding
    /**
     * Holds the password layouts in the order they were built; setPasswordError marks only the
     * last one.
     */
    private val passwordLayouts = ArrayList<TextInputLayout>()
    /**
     * Maps each field key to its input view. Fields with a null key are stored under "", so two
     * such fields replace each other here.
     */
    private val inputs = HashMap<String, View>()

    companion object {
        // closeOnSave defaults to true, and saved() reads it back with the same default.
        fun newInstance(type: CustomerInformationScreenType, requestCode: Int, closeOnSave: Boolean = true) =
            CustomerInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("screen_type", type)
                    putInt("request_code", requestCode)
                    putBoolean("close_on_save", closeOnSave)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen type from the arguments replaces the view model's own value only when it is
        // present and has the right type.
        viewModel = ViewModelProviders.of(this)[CustomerInformationViewModel::class.java]
        (arguments?.getSerializable("screen_type") as? CustomerInformationScreenType)?.let { viewModel.screenType = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_information_management, container, false)
        binding.rootFrame.setBackgroundColor(ColorsAndBackgrounds.accountBackgroundColor)
        // A clickable root consumes taps on empty areas, so they do not reach views underneath.
        binding.rootFrame.isClickable = true
        binding.actionButton.text = getString(
            if (viewModel.screenType == CustomerInformationScreenType.Update) R.string.save_changes else R.string.sign_up
        )
        binding.actionButton.setOnClickListener { save() }
        binding.retryButton.setOnClickListener { load() }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added afresh on the next onCreateView.
        viewModel.fieldsResponse.observe(viewLifecycleOwner) { response ->
            if (response.responseState == ResponseStates.success) {
                // Null entries are dropped, and null data becomes an empty list, which builds no
                // inputs.
                viewModel.customerFields = response.data.orEmpty().filterNotNull()
                showFields()
            } else showError(response.responseMessage)
        }
        viewModel.customerInfoResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showCustomer(result.data) else if (result is Result.Error) showError(result.message)
        }
        viewModel.addCustomerResult.observe(viewLifecycleOwner) { response ->
            setLoading(false)
            // The progress overlay is cleared before either branch, so it never stays up after a
            // response.
            if (response.responseState == ResponseStates.success) saved(response.responseMessage) else showError(response.responseMessage)
        }
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            setLoading(false)
            when (result) {
                is Result.Success -> {
                    // Saves the edited name for other screens. trim removes the joining space when
                    // one part is empty; for example, "Ada" and "" give "Ada".
                    AppConfig.setCustomerName("${viewModel.customerData.name} ${viewModel.customerData.surname}".trim())
                    saved(getString(R.string.customer_information_updated))
                }
                is Result.Error -> Toasty.error(requireContext(), result.message).show()
            }
        }
        // The layout must contain delete_account, or the !! throws. The button shows only when
        // editing and when the init settings allow account deletion.
        binding.root.findViewById<View>(R.id.delete_account)!!.apply {
            visibility = if (viewModel.screenType == CustomerInformationScreenType.Update && AppConfig.isAccountDeletionEnabled()) View.VISIBLE else View.GONE
            setOnClickListener { confirmDelete() }
        }
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
        // The delete result arrives here: on success it logs out through the activity-scoped
        // ShopViewModel and leaves the screen. Errors show nothing.
        viewModel.classicResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                ViewModelProviders.of(requireActivity())[ShopViewModel::class.java].logout()
                activity?.onBackPressed()
            }
        }
        // Runs on every view creation, so coming back to this fragment fetches the fields again.
        load()
        return binding.root
    }

    private fun load() {
        binding.retryButton.gone()
        binding.messageText.gone()
        binding.shimmerView.show()
        viewModel.fetchFieldSettings()
    }

    private fun showError(message: String?) {
        setLoading(false)
        binding.shimmerView.gone()
        binding.messageText.show()
        binding.messageText.text = message ?: getString(R.string.something_went_wrong_try_again)
        // Retry shows only when no fields were ever loaded; once a form exists, an error just
        // shows its message above it.
        if (viewModel.customerFields.isEmpty()) binding.retryButton.show()
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBarLayout.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showFields() {
        // The form is rebuilt from scratch. Clearing both collections ensures showCustomer and
        // setPasswordError only reach views of the current build.
        binding.containerLinear.removeAllViews()
        passwordLayouts.clear()
        inputs.clear()
        viewModel.customerFields.forEach { model ->
            model.setFieldType()
            // A field starts valid only when it is not required. Required fields therefore block
            // save until an input listener reports a value through updateField.
            model.isValid = !model.isRequired.toBooleanVelvaNia()
            fieldView(model)?.let {
                binding.containerLinear.addView(it)
                inputs[model.key.orEmpty()] = it
            }
        }
        // Set only after every input view is built.
        viewModel.isFieldsEnabled = true
        if (viewModel.screenType == CustomerInformationScreenType.Update) viewModel.fetchCustomerInformation()
        else binding.shimmerView.gone()
    }

    /**
     * An Empty field gets no view and no inputs entry; save and isSaveEnabled skip such fields.
     */
    private fun fieldView(model: CustomerFieldModel): View? = when (model.fieldType) {
        CustomerFieldType.Empty -> null
        CustomerFieldType.Note -> TextView(context).apply { text = model.title; setTextColor(ColorsAndBackgrounds.accountTextFrameColor) }
        CustomerFieldType.CheckBoxSimple, CustomerFieldType.CheckBoxWithClikableText -> CheckBox(context).apply {
            text = model.title
            setTextColor(ColorsAndBackgrounds.accountTextFrameColor)
            // Stores "1" or "0". The box is valid when checked or when the field is optional, so
            // an unchecked required box stays invalid.
            setOnCheckedChangeListener { _, checked -> updateField(model, if (checked) "1" else "0", checked || !model.isRequired.toBooleanVelvaNia()) }
        }
        CustomerFieldType.Gender, CustomerFieldType.SpinnerSimple, CustomerFieldType.RadioGroupSimple -> optionsView(model)
        else -> textView(model)
    }

    private fun optionsView(model: CustomerFieldModel): View {
        // The genders array is used only for a Gender field that has no options. Other option
        // fields without options get an empty spinner.
        val options = model.options?.takeIf { it.isNotEmpty() }
            ?: if (model.fieldType == CustomerFieldType.Gender) resources.getStringArray(R.array.genders).toList() else emptyList()
        // Masks off the alpha byte and formats the rest as #RRGGBB; for example, 0xFF336699
        // becomes "#336699".
        val textColor = String.format("#%06X", 0xFFFFFF and ColorsAndBackgrounds.accountTextFrameColor)
        return Spinner(context).apply {
            adapter = ColoredArrayAdapter(options.toTypedArray(), textColor, context, requireActivity())
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                    updateField(model, options[position], true)

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun textView(model: CustomerFieldModel): View {
        val layout = TextInputLayout(requireContext())
        val editText = TextInputEditText(layout.context)
        layout.hint = model.title
        layout.addView(editText)
        editText.setTextColor(ColorsAndBackgrounds.textFieldTextColor)
        editText.inputType = when (model.fieldType) {
            CustomerFieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            CustomerFieldType.MobilePhone, CustomerFieldType.HomePhone, CustomerFieldType.OfficePhone -> InputType.TYPE_CLASS_PHONE
            CustomerFieldType.IdentityNumber, CustomerFieldType.TaxNumber, CustomerFieldType.PostCode -> InputType.TYPE_CLASS_NUMBER
            CustomerFieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            CustomerFieldType.EditTextArea, CustomerFieldType.Address -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> InputType.TYPE_CLASS_TEXT
        }
        when (model.fieldType) {
            // The name, identity, tax and password fields get dedicated watcher classes, which are
            // handed this fragment and the field model.
            CustomerFieldType.CustomerName, CustomerFieldType.CustomerSurname -> editText.customAfterTextChanged(NameWatcher(editText, this, model))
            CustomerFieldType.IdentityNumber -> editText.customAfterTextChanged(TcNoWatcher(editText, this, model))
            CustomerFieldType.TaxNumber -> editText.customAfterTextChanged(TaxNoWatcher(editText, this, model))
            CustomerFieldType.Password -> {
                layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                passwordLayouts.add(layout)
                editText.customAfterTextChanged(PasswordConfirmWatcher(editText, layout, this, model))
            }
            else -> editText.customAfterTextChanged {
                // A value counts as valid when it is non-blank or the field is optional; text of
                // only spaces is blank.
                updateField(model, it.toString(), it.toString().isNotBlank() || !model.isRequired.toBooleanVelvaNia())
            }
        }
        return layout
    }

    private fun showCustomer(response: com.velvania.shopper.model.response.GetCustomerInformationResponse) {
        binding.shimmerView.gone()
        // Only the first record is used. Null or empty data leaves the form unfilled with the
        // shimmer already hidden.
        val data = response.data?.firstOrNull() ?: return
        viewModel.customerData.apply {
            name = data.name.orEmpty()
            surname = data.surname.orEmpty()
            gender = data.gender.orEmpty()
            birthdateTimeStamp = data.birthdateTimeStamp ?: 0L
            // Email and phone come from the stored session, not from the response.
            email = AppConfig.getCustomerEmail()
            mobile = AppConfig.getPhone()
            // A null kvkk in the response keeps the value customerData already had.
            kvkk = data.kvkk ?: kvkk
            customerGroupId = data.customerGroupId
        }
        // Writing into the inputs fires their listeners, which update values and validity through
        // updateField.
        viewModel.customerFields.forEach { model ->
            val value = getValueByKey(viewModel.customerData, model.key.orEmpty())
            when (val view = inputs[model.key.orEmpty()]) {
                is TextInputLayout -> view.editText?.setText(value)
                is CheckBox -> view.isChecked = value == "1"
                is Spinner -> (0 until view.count).firstOrNull { view.getItemAtPosition(it) == value }?.let { view.setSelection(it) }
            }
        }
    }

    private fun save() {
        // The first invalid field in field order is named in the warning and receives focus.
        val invalid = viewModel.customerFields.firstOrNull { it.fieldType != CustomerFieldType.Empty && !it.isValid }
        if (invalid != null) {
            Toasty.warning(requireContext(), getString(R.string.required_field_cannot_be_empty) + ": " + invalid.title).show()
            inputs[invalid.key.orEmpty()]?.requestFocus()
            return
        }
        setLoading(true)
        // customerData is sent as it stands, holding whatever updateField and showCustomer wrote
        // into it.
        if (viewModel.screenType == CustomerInformationScreenType.Update) viewModel.updateCustomer(viewModel.customerData)
        else viewModel.addCustomer(viewModel.customerData)
    }

    private fun confirmDelete() = ConfirmDialog(requireContext()).apply {
        setTitleText(getString(R.string.delete_account))
        setContentText(getString(R.string.delete_account_question))
        setOkText(getString(R.string.yes))
        setCancelText(getString(R.string.no))
        // The dialog is dismissed before the delete starts; the outcome arrives through the
        // classicResult observer.
        setOkListener { dismiss(); viewModel.deleteCustomer() }
        setCancelListener { dismiss() }
        show()
    }

    private fun saved(message: String?) {
        if (!message.isNullOrBlank()) Toasty.success(requireContext(), message).show()
        // Goes back unless close_on_save is explicitly false; missing arguments count as true.
        if (arguments?.getBoolean("close_on_save", true) != false) activity?.onBackPressed()
    }

    /**
     * A null value leaves the stored value unchanged, and a null isValid leaves validity
     * unchanged, but isSaveEnabled is recomputed on every call. For example, one invalid Empty
     * field plus two valid fields gives true.
     */
    fun updateField(model: CustomerFieldModel, value: String?, isValid: Boolean?) {
        value?.let {
            model.value = it
            setValueByKey(viewModel.customerData, model.key.orEmpty(), it)
        }
        isValid?.let { model.isValid = it }
        viewModel.isSaveEnabled = viewModel.customerFields.all { it.isValid || it.fieldType == CustomerFieldType.Empty }
    }

    /**
     * Only the length is checked: "abc123" (6 characters) passes, and "abc12" fails.
     */
    fun isValidPassword(password: String): Boolean = password.length >= 6

    fun setPasswordError(error: String?) {
        // Does nothing when no password field was built; a null error clears the message.
        passwordLayouts.lastOrNull()?.error = error
    }
}
