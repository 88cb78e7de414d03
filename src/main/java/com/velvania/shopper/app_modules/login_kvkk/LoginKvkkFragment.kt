/*
 * Collects consent for the entries keyed "Kvkk" in the cached login customize settings. Each entry
 * becomes a CustomerFieldModel row, and tapping a row opens its text in SettingViewerFragment.
 * Approving asks ConsentViewModel to update the consent. The customerInfo reply then decides
 * between storing the approval in AppConfig and closing the screen, or showing an error toast.
 */
package com.velvania.shopper.app_modules.login_kvkk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.kvkk.ConsentViewModel
import com.velvania.shopper.kvkk.SettingViewerFragment
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.removeFragment
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

/**
 * After login, when the shop requires KVKK consent (login customize "Kvkk") and the customer has not given it:
 * the consent texts with their check boxes; approving sends the consent (mobile/updateCustomer Kvkk=1).
 */
class LoginKvkkFragment : Fragment(), LoginKvkkAdapter.ItemClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_kvkk, container, false)
        val viewModel = ViewModelProviders.of(this)[ConsentViewModel::class.java]
        val fields = ArrayList<CustomerFieldModel>()
        // With no cached settings or no customize list no rows are built, yet the apply button
        // still reads the adapter's check state.
        ShopperSettingsCache.getLoginCustomizeSettings()?.customize?.forEach {
            if (it?.key == "Kvkk") {
                fields.add(
                    CustomerFieldModel(
                        id = it.contentId, title = it.translation?.getLocaleValue()?.text, key = it.key,
                        isRequired = it.isRequired
                    )
                )
            }
        }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_kvkk).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LoginKvkkAdapter(fields, this@LoginKvkkFragment)
        }
        // Cancel removes the screen without storing any approval.
        ViewCompat.requireViewById<View>(view, R.id.ivCancel).setOnClickListener { parentFragmentManager.removeFragment(this) }
        ViewCompat.requireViewById<View>(view, R.id.btnApply).setOnClickListener {
            // The checked state is read from LoginKvkkAdapter's companion, not from this adapter
            // instance; anything but true, null included, shows the warning instead of sending.
            if (LoginKvkkAdapter.isKvkkChecked() == true) {
                viewModel.updateKvkkConsent(false)
            } else {
                Toasty.warning(requireContext(), getString(R.string.kvkk_approve_required)).show()
            }
        }
        viewModel.customerInfo.observe(viewLifecycleOwner) { response ->
            if (response.success) {
                AppConfig.setKvkkApproved(true)
                parentFragmentManager.removeFragment(this)
            } else {
                Toasty.error(requireContext(), getApiMessage(response.message).orEmpty()).show()
            }
        }
        return view
    }

    override fun onItemClick(customerFieldModel: CustomerFieldModel, position: Int?) {
        // Only the field's id and title are passed; the other text arguments are empty.
        parentFragmentManager.addFragment(
            SettingViewerFragment.newInstance("", customerFieldModel.id.orEmpty(), customerFieldModel.title.orEmpty(), "", false),
            "VelvaniaSettingViewerFragment"
        )
    }

    companion object {
        fun newInstance(): LoginKvkkFragment = LoginKvkkFragment()
    }
}
