/*
 * A confirmation dialog for an address, created through newInstance, which stores the address and
 * the callback in fields. Confirming calls AddressRepository.fetchAddress with the address id on
 * the io scheduler. The result is handled on the main thread: a success toast and onDeleted, or an
 * error toast. The dialog is dismissed after either outcome. The subscription is held in
 * disposable and disposed in onDestroy.
 */
package com.velvania.shopper.custom_views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvania.shopper.app_modules.address.AddressRepository
import com.velvania.shopper.databinding.DeleteDialogBinding
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Asks before deleting an address; deletes it (mobile/deleteAddress) and calls [onDeleted] when the shop has */
class DeleteAddressDialog : DialogFragment() {
    private var address: AddressModel? = null
    /**
     * Defaults to a no-op, so the dialog works without a callback.
     */
    private var onDeleted: () -> Unit = {}
    private var disposable: Disposable? = null

    companion object {
        fun newInstance(address: AddressModel, onDeleted: () -> Unit) = DeleteAddressDialog().apply {
            this.address = address
            this.onDeleted = onDeleted
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeleteDialogBinding.inflate(inflater)
        binding.titleText.text = getString(R.string.delete_address)
        // A null address or title leaves an empty name in the question text.
        binding.descriptionText.text = getString(R.string.delete_address_question, address?.title.orEmpty())
        binding.cancelText.text = getString(R.string.cancel)
        binding.confirmText.text = getString(R.string.delete)
        binding.cancelText.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener { delete() }
        return binding.root
    }

    private fun delete() {
        // A null id is sent as an empty string.
        disposable = AddressRepository().fetchAddress(address?.id.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        // Uses the server's message, converted by getApiMessage, and falls back to
                        // the address_deleted string when there is none.
                        Toasty.success(requireContext(), result.data.message?.getApiMessage() ?: getString(R.string.address_deleted)).show()
                        onDeleted()
                    }
                    is Result.Error -> Toasty.error(requireContext(), result.message).show()
                }
                // Reached on both success and error, so the dialog always closes once a result
                // arrives.
                dismiss()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps a late result from running the toast code, which needs requireContext,
        // after the fragment is destroyed.
        disposable?.dispose()
    }
}
