/*
 * Shows the user's saved addresses in a list and, when opened from the cart, lets them pick an
 * invoice and delivery address and go on to a payment web page. AddressListViewModel holds the
 * address list and its responses. The adapter shows that same list and reports the picks through a
 * callback into fields here, which persistSelection writes to AddressSettings before
 * AddressFormViewModel.createOrder is called. EventBus events for added, updated and deleted
 * addresses change the shared list or fetch it again. Edit and delete actions come from a popup
 * menu on each row.
 */
package com.velvania.shopper.app_modules.address

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.error.ErrorKind
import com.velvania.shopper.app_modules.address.AddressSettings.INSTANCE as AddressSettings
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.DeleteAddressDialog
import com.velvania.shopper.databinding.RecyclerLayoutBinding
import com.velvania.shopper.events.AddressAddedEvent
import com.velvania.shopper.events.AddressDeletedEvent
import com.velvania.shopper.events.AddressUpdatedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.model.response.GetAddressesResponse
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressListFragment : BaseFragment() {
    companion object {
        /**
         * Both values go into the arguments bundle even when null. previous_page is read in
         * onCreateView, and payment_url is read again on each payment click.
         */
        fun create(previousPage: String? = null, paymentUrl: String? = null): AddressListFragment {
            val addressListFragment = AddressListFragment()
            val bundle = Bundle()
            bundle.putString("previous_page", previousPage)
            bundle.putString("payment_url", paymentUrl)
            addressListFragment.arguments = bundle
            return addressListFragment
        }
    }

    private var addressViewModel: AddressListViewModel? = null
    private var checkoutViewModel: AddressFormViewModel? = null
    private var binding: RecyclerLayoutBinding? = null
    private var adapter: AddressListAdapter? = null
    /**
     * Replaced in onCreateView by the argument, which may be null. Only a value equal to
     * AddressSession.cartPage() turns on the cart behaviour.
     */
    private var previousPage: String? = ""
    private var invoiceNumber: String? = null
    private var deliveryNumber: String? = null
    /**
     * Set by the adapter callback. Only an exact false makes persistSelection overwrite the saved
     * flags with "false"; null leaves them in place.
     */
    private var invoiceFlag: Boolean? = false
    private var paymentUrl: String? = null
    /**
     * Makes sure the empty-list observer in onMenuItemSelected is registered at most once for each
     * fragment instance.
     */
    private var emptyAddressesObserved = false
    private val tag = AddressListFragment::class.java.simpleName

    /**
     * Does nothing if the model or the activity is null. After the dialog's callback runs, the
     * list is fetched again, with markLoggedIn called before the fetch and resetLoginStatusDelayed
     * after it.
     */
    private fun confirmDeleteAddress(model: AddressModel?) {
        model?.let { address ->
            activity?.let { result ->
                DeleteAddressDialog.newInstance(address) {
                    markLoggedIn()
                    addressViewModel?.fetchAddresses()
                    adapter?.notifyDataSetChanged()
                    resetLoginStatusDelayed()
                }.show(result.supportFragmentManager, "DeleteDialogFragment")
            }


        }
    }

    private fun showAddressDetail(address: AddressModel?) {
        activity?.let { it.supportFragmentManager.addFragment(AddressDetailFragment.newInstance(address), "NewAddressDetailFragment", enterAnim = R.anim.slide_in_right_medium, exitAnim = R.anim.slide_out_right_medium) }
    }

    private fun openProductMenu(view: View, model: AddressModel, position: Int) {
        // The constructor that takes a gravity and a style resource exists only from API 22. Older
        // devices get the default popup style.
        val popup = if (Build.VERSION.SDK_INT >= 22) {
            PopupMenu(context, view, Gravity.END, 0, R.style.PopupMenu)
        } else {
            PopupMenu(context, view)
        }
        // The listener's Boolean result tells the popup whether the item was handled.
        popup.setOnMenuItemClickListener { onMenuItemSelected(model, it) }
        popup.inflate(R.menu.menu_address_item)
        popup.show()
    }

    /**
     * Returns false for unknown items so the menu can pass them on. Edit opens the detail screen
     * with this address, and delete opens the confirm dialog.
     */
    private fun onMenuItemSelected(model: AddressModel, item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            R.id.address_edit -> showAddressDetail(model)
            R.id.address_delete -> {
                confirmDeleteAddress(model)
                if (!emptyAddressesObserved) {
                    emptyAddressesObserved = true
                    // Observes with the fragment itself as owner, not viewLifecycleOwner. The
                    // observer therefore stays for the whole fragment life and runs on every later
                    // address response.
                    addressViewModel?.addressesResponse?.observe(this) { response ->
                        handleEmptyAddresses(response)
                    }
                }
            }
            else -> handled = false
        }
        return handled
    }

    /**
     * Closes this screen only when it was opened from the cart and a successful response has an
     * empty list. For example, if the last address is deleted on the cart flow and the refetch
     * returns data of size 0, the back stack is popped. A null data list does nothing.
     */
    private fun handleEmptyAddresses(response: GetAddressesResponse?) {
        if (response != null && response.success) {
            if (previousPage == AddressSession.cartPage() && response.data != null) {
                if (response.data?.size == 0) {
                    activity?.let {
                        val fm = it.supportFragmentManager
                        fm.popBackStack()
                    }
                    Logger.d(tag, "Yeni sepette adres sayısı: ${response.data?.size} AddressListFragment çıkış yapıldı...")
                }
            }
        }
    }

    /**
     * Needs both an invoice and a delivery number from the adapter callback, or it does nothing.
     * It saves them, creates the order, and then resets both saved values to "false" when
     * invoiceFlag is false, so only the order call keeps the numbers.
     */
    private fun persistSelection() {
        val invoice = invoiceNumber
        val delivery = deliveryNumber
        invoice?.let {
            if (delivery != null) {
                AddressSettings.setLastAddressFlag(invoice)
                AddressSettings.setLastCityFlag(delivery)

                checkoutViewModel?.createOrder(invoiceNumber ?: "", deliveryNumber ?: "")
                if (invoiceFlag == false) {
                    AddressSettings.setLastAddressFlag("false")
                    AddressSettings.setLastCityFlag("false")
                }
            }
        }
    }

    /**
     * The footer click starts the payment flow; it does not go back.
     */
    private fun setupBackButton() {
        binding?.footerLayout?.setOnClickListener { onPaymentClick(it) }
    }

    /**
     * The selection is saved and the order created before the web page opens. The URL is read
     * again from the arguments and may be null when passed as the extra.
     */
    private fun onPaymentClick(view: View) {
        persistSelection()
        paymentUrl = arguments?.getString("payment_url")
        Logger.d(tag, "$tag içerisinde paymentUrl -> $paymentUrl")
        activity?.let {
            val intent = Intent(it, BuyWebviewActivity::class.java)
            intent.putExtra("url", paymentUrl)
            startActivity(intent)
        }

    }


    /**
     * Both view models are scoped to this fragment and exist before onCreateView, which uses them
     * straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressViewModel = ViewModelProviders.of(this).get(AddressListViewModel::class.java)
        checkoutViewModel = ViewModelProviders.of(this).get(AddressFormViewModel::class.java)
    }

    /**
     * previousPage must be read before applyActionBarColors, because the adapter mode and the cart
     * styling depend on it. Observers are registered before the first fetch so its response is not
     * missed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        AnalyticsLogger.logScreenView("adreslerim")
        previousPage = arguments?.getString("previous_page")
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_address_list, container, false)
        applyActionBarColors()
        setupBackButton()
        observeData()
        subscribeToRxEvents()
        addressViewModel?.fetchAddresses()
        return binding?.root?.let { addContentView(it) }
    }

    /**
     * Besides the title and the add button, this builds the adapter on the view model's own list.
     * Changes made in place by the event handlers then show after a notify call.
     */
    private fun applyActionBarColors() {
        setActionBarTitle(getString(R.string.my_addresses))
        showPrimaryButton(getString(R.string.add_address)) {
            showAddressDetail(null)
        }
        adapter = if (previousPage == AddressSession.cartPage()) {
            AddressListAdapter(AddressSession.cartPage(), addressViewModel?.addresses) { v, i, position -> openProductMenu(v, i, position) }
        } else {
            AddressListAdapter(AddressSession.addressesPage(), addressViewModel?.addresses) { v, i, position -> openProductMenu(v, i, position) }
        }
        // Stores the latest pick for persistSelection; nothing is saved until payment or
        // onDestroy.
        adapter?.callback = { invoiceNumber, deliverNumber, flag ->
            this.invoiceNumber = invoiceNumber
            deliveryNumber = deliverNumber
            invoiceFlag = flag
            Logger.d(tag, "Lambda get invoice $invoiceNumber, delivery $deliveryNumber")
        }
        adapter?.openLoadAnimation(3)
        val layoutManager = LinearLayoutManager(context)
        binding?.list?.setHasFixedSize(true)
        binding?.list?.layoutManager = layoutManager
        binding?.list?.adapter = adapter
    }

    private fun observeData() {
        // On success, the footer and cart header background appear only for the cart flow with at
        // least one address. The adapter is refreshed in both the cart and the non-cart flow.
        addressViewModel?.addressesResponse?.observe(viewLifecycleOwner) { response ->
            if (response != null && response.success) {
                Logger.d(tag, "$previousPage Dan geldi.")
                if ((response.data?.size ?: 0) > 0) {
                    if (previousPage == AddressSession.cartPage()) {
                        binding?.headerLayout?.background = ColorsAndBackgrounds.cartBuyButtonBackground
                        binding?.footerLayout?.visibility = View.VISIBLE
                    }
                }
                adapter?.notifyDataSetChanged()
            } else {
                // Falls back to an empty code when the response is null or has no messages, so
                // that case gets the retry dialog.
                val errorCode = response?.message?.firstOrNull()?.code ?: ""
                // For this one error kind the icon and title views are shown instead of a dialog,
                // and the observer returns early.
                if (errorCode == ErrorKind.AUI011.name) {
                    binding?.icon?.show()
                    binding?.title?.show()
                    return@observe
                } else {
                    context?.let {
                        val dialog = ConfirmDialog(it)
                        dialog.setOkText(it.getString(R.string.try_again))
                        dialog.setCancelText(it.getString(R.string.cancel))
                        dialog.setOkListener {
                            dialog.dismiss()
                            addressViewModel?.fetchAddresses()
                        }
                        dialog.setCancelListener {
                            dialog.dismiss()
                            goBack()
                        }
                        dialog.setTitleText(it.getString(R.string.warning))
                        dialog.setContentText(getApiMessage(response?.message))
                        // Not cancelable, so the user must choose either to retry the fetch or to
                        // leave the screen.
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                }
            }
            Logger.d(tag, "adres sayısı: ${response?.data?.size}")
        }
        addressViewModel?.loading?.observe(viewLifecycleOwner) { result ->
            if (result) {
                Logger.d(tag, "previousPageCart result: $previousPage")
                // markLoggedIn runs only outside the cart flow, but resetLoginStatusDelayed runs
                // whenever loading turns false.
                if (previousPage != AddressSession.cartPage()) markLoggedIn()
            } else {
                resetLoginStatusDelayed()
            }
        }
    }

    /**
     * Each subscription listens on the io scheduler, delivers on the main thread so the adapter
     * can be touched, and is handed to addDisposable. All three are registered again each time
     * onCreateView runs.
     */
    private fun subscribeToRxEvents() {
        EventBus.listen(AddressDeletedEvent::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { event ->
                    Logger.d(tag, "rxAddressDeleted")
                    // Looks up the row by id and removes it from the shared list in place, then
                    // redraws the whole list. The 0 default applies only when the view model or
                    // its list is null.
                    val removeAddressIndex = addressViewModel?.addresses?.indexOfFirst { it?.id == event.addressId } ?: 0
                    addressViewModel?.addresses?.removeAt(removeAddressIndex)
                    adapter?.notifyDataSetChanged()
                },
                { error -> Logger.d(tag, "rxAddressDeleted error") }
            ).addDisposable()
        EventBus.listen(AddressAddedEvent::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { event ->
                    Logger.d(tag, "RxAddressAdded tetiklendi Adresler çekilecek.")
                    // A new address is not inserted here; the whole list is fetched again from the
                    // view model.
                    addressViewModel?.fetchAddresses()
                },
                { error -> Logger.d(tag, "rxAddressDeleted error") }
            ).addDisposable()
        EventBus.listen(AddressUpdatedEvent::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { event ->
                    Logger.d(tag, "AddressUpdated tetiklendi Adres güncellenecek.")
                    // The row with the same id is replaced with the event's address, and only that
                    // position is redrawn.
                    val removeAddressIndex = addressViewModel?.addresses?.indexOfFirst { it?.id == event.address?.id } ?: 0
                    addressViewModel?.addresses?.set(removeAddressIndex, event.address)
                    adapter?.notifyItemChanged(removeAddressIndex)
                },
                { error -> Logger.d(tag, "rxAddressDeleted error") }
            ).addDisposable()
    }

    /**
     * persistSelection still works after the view model and binding are set to null, since it uses
     * only checkoutViewModel and the stored numbers. Destroying the fragment after a pick
     * therefore saves the settings and calls createOrder again.
     */
    override fun onDestroy() {
        super.onDestroy()
        addressViewModel = null
        binding = null
        persistSelection()
        adapter = null
    }
}
