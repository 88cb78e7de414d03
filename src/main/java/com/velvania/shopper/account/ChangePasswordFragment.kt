/*
 * Runs a password-change screen in which old, new and confirmation passwords are entered into a
 * shared PasswordChangeFields object bound to the layout. onCreateView builds the binding, hands
 * it that object, wires the submit button and applies theme colours, and it must run before
 * anything else touches the binding. A submit tap goes through validateInputs, which marks failing
 * fields and only calls sendPasswordChange when every check passes. The request runs
 * asynchronously, and its callback either closes the screen on success or reports the error on the
 * old-password field or in a toast.
 */
package com.velvania.shopper.account

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.databinding.PasswordChangeBinding
import com.velvania.shopper.model.data.PasswordChangeFields
import com.velvania.shopper.model.response.GetCustomerResponseItem
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : BaseFragment2() {
    companion object {
        fun newInstance() = ChangePasswordFragment()
    }

    /**
     * Assigned in onCreateView; every other method, including the network callbacks, reads views
     * through it and needs it to be set first.
     */
    private lateinit var binding: PasswordChangeBinding
    /**
     * Recomputed from false on each validateInputs call; any failing check sets it.
     */
    private var hasError = false
    /**
     * Ends each validation pointing at the last failing field in check order, so a bad
     * confirmation wins over a bad old password.
     */
    private var focusView: View? = null

    /**
     * The same instance is passed to the layout with setFields, and validation and the request
     * body both read their values from it.
     */
    private val passwordChangeFields = PasswordChangeFields()

    private val TAG = ChangePasswordFragment::class.java.simpleName

    // region Networking
    private fun sendPasswordChange() {
        // The spinner shown here is hidden again at the start of both callback paths.
        showLoading()

        // The request reuses the app-wide default parameters and adds the password payload under
        // the data key.
        val params = AppSettings.getDefaultParams()

        val passwordChangeObj = JSONObject().apply {
            // If a put throws, the trace is printed and the object is still sent with whatever
            // keys were already added.
            try {
                put("OldPassword", passwordChangeFields.oldPasword)
                put("Password", passwordChangeFields.newPassword)
                put("RegistrationPlatform", "app_android")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        params["data"] = passwordChangeObj


        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        ApiClient.getService().getCustomerResponseItem(params).enqueue(object :
            Callback<GetCustomerResponseItem> {
            override fun onFailure(call: Call<GetCustomerResponseItem>, t: Throwable) {
                Logger.logCrash(TAG, "change message failure : ${t.message}")
                hideLoading()
                // Any transport failure, such as no network, shows the generic connection message
                // rather than a server message.
                Toasty.error(activity as Context, activity?.getString(R.string.check_connection_try_again).orEmpty(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<GetCustomerResponseItem>, response: Response<GetCustomerResponseItem>) {
                hideLoading()
                // Success needs both a non-null body and its success flag; the API message is
                // preferred, with the literal as fallback, and the back press then leaves the
                // screen.
                if (response.body() != null && response.body()!!.success) {
                    Toasty.success(requireContext(), response.body()?.message?.getApiMessage() ?: "Şifre güncelleme işlemi başarılı", Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                } else {
                    // Only the first message entry's code is checked, and when the body is null
                    // the code is null, which falls to the generic toast branch.
                    val errorCode = response.body()?.message?.getOrNull(0)?.code
                    // This code is shown inline on the old-password field and focused, rather than
                    // as a toast.
                    if (errorCode == ErrorCode.MOB003.name) {
                        binding.passwordOldInput.apply {
                            error = response.body()?.message?.getApiMessage() ?: "Eski şifre hatalı."
                            requestFocus()
                        }
                    } else {
                        Logger.logCrash(TAG, "change password false : " + response.body()?.message?.getApiMessage())
                        Toasty.error(
                            requireContext(),
                            response.body()?.message?.getApiMessage().orEmpty()
                        ).show()
                    }
                }
            }
        })
    }

    // endregion

    // region Functions
    private fun validateInputs() {
        // The keyboard is hidden before validating, so field errors are not covered by it.
        context?.let { Tool.hideKeyboard(it) }

        // Reset errors.
        hasError = false
        focusView = null

        binding.passwordOldInput.error = null
        binding.passwordNewInput.error = null
        binding.passwordConfirmInput.error = null

        // Check the old password.
        if (passwordChangeFields.oldPasword.isBlank() || passwordChangeFields.oldPasword.length < 6) {
            hasError = true
            focusView = binding.passwordOldInput
            binding.passwordOldLayout.error = activity?.getString(R.string.error_invalid_password)
        }

        // Check the new password.
        if (passwordChangeFields.newPassword.isBlank() || passwordChangeFields.newPassword.length < 6) {
            hasError = true
            focusView = binding.passwordNewInput
            binding.passwordNewLayout.error = activity?.getString(R.string.error_invalid_password)
        }

        // Check the confirmation and that it matches the new password.
        if (passwordChangeFields.newPasswordConfirm.isBlank() || passwordChangeFields.newPasswordConfirm.length < 6 ||
            passwordChangeFields.newPassword != passwordChangeFields.newPasswordConfirm
        ) {
            hasError = true
            focusView = binding.passwordConfirmInput
            // Equal values can only have reached here by being too short or blank, so the length
            // message is chosen; otherwise the mismatch message is chosen.
            var errorMsg: Int = if (passwordChangeFields.newPassword == passwordChangeFields.newPasswordConfirm) R.string.password_must_least_characters else R.string.error_password_didnt_match
            binding.passwordConfirmLayout.error = activity?.getString(errorMsg)


        }

        // The request is sent only when all three checks passed, so no call is made while any
        // field shows an error.
        if (hasError) {
            // Focus the last field that has an error.
            focusView?.requestFocus()
            Logger.debug(TAG, "değerler : $passwordChangeFields")
        } else {
            sendPasswordChange()
            Logger.debug(TAG, "değerler : $passwordChangeFields")
        }
    }

    private fun hideLoading() {
        binding.progressBarLayout.visibility = View.GONE
    }

    private fun setupClickListeners() {
        // Every tap runs a full validation and, if that passes, a new request.
        binding.submitButton.setOnClickListener { v -> onSaveClicked(v) }
    }

    private fun onSaveClicked(v: View) {
        validateInputs()
    }

    /**
     * Colours come from the shared ColorsAndBackgrounds settings, and the password layouts' end
     * icons are tinted to match their text.
     */
    private fun applyThemeColors() {
        binding.rootFrame.setBackgroundColor(ColorsAndBackgrounds.accountBackgroundColor)

        binding.title.setTextColor(ColorsAndBackgrounds.accountTextFrameColor)

        binding.passwordOldInput.setTextColor(ColorsAndBackgrounds.textFieldTextColor)
        binding.passwordOldLayout.setEndIconTintList(
            ColorStateList.valueOf(ColorsAndBackgrounds.textFieldTextColor))

        binding.passwordNewInput.setTextColor(ColorsAndBackgrounds.textFieldTextColor)
        binding.passwordNewLayout.setEndIconTintList(
            ColorStateList.valueOf(ColorsAndBackgrounds.textFieldTextColor))

        binding.passwordConfirmInput.setTextColor(ColorsAndBackgrounds.textFieldTextColor)
        binding.passwordConfirmLayout.setEndIconTintList(
            ColorStateList.valueOf(ColorsAndBackgrounds.textFieldTextColor))

        binding.submitButton.setTextColor(ColorsAndBackgrounds.accountTextFrameColor)
        binding.submitButton.setBackgroundColor(ColorsAndBackgrounds.loginButtonBackgroundColor)

        binding.close.setColorFilter(ColorsAndBackgrounds.accountTextFrameColor)
    }

    private fun showLoading() {
        binding.progressBarLayout.visibility = View.VISIBLE
    }


    // endregion


    // region Lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned and given the fields before the listener and colour setup
        // below, because both read views from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false)
        binding.setFields(passwordChangeFields)
        setupClickListeners()
        applyThemeColors()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion
}
