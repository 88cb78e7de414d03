/*
 * Shows a consent card for personal-data approval. Its subtitle opens a SettingViewerFragment with
 * the "KvkkMesaj" key, and its action button calls ConsentViewModel.updateKvkkConsent with false.
 * Three LiveData streams are observed: loading cross-fades between the card and a loading view;
 * customerInfo stores the returned approval flag and time in AppConfig and publishes
 * KvkkApprovedEvent; message shows a generic error toast. onCreateView must get the view model
 * before observeViewModel and setupClickListeners run, because both read it.
 */
package com.velvania.shopper.kvkk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.AppConfig
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.error.RequestErrorModel
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.CardItemBinding
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.KvkkApprovedEvent
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

class KvkkApproveFragment : BaseFragment2() {
    private val TAG = KvkkApproveFragment::class.java.simpleName

    /**
     * Both lateinit fields are assigned in onCreateView before any listener or observer can read
     * them.
     */
    private lateinit var binding: CardItemBinding
    private lateinit var viewModel: ConsentViewModel


    private fun setupClickListeners() {
        binding.subtitleText.setOnClickListener {
            // A click that arrives after the fragment is detached does nothing.
            val activity = activity ?: return@setOnClickListener
            activity.supportFragmentManager.apply {
                addFragment(
                    SettingViewerFragment.newInstance(
                        "KvkkMesaj", "", "", "", false
                    ), "VelvaniaSettingViewerFragment"
                )
            }

        }
        binding.actionButton.setOnClickListener {
            viewModel.updateKvkkConsent(false)
        }
    }


    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                // Each step starts only in the onAnimationEnd of the step before it. The card
                // fades to 0 and is set GONE; only then does the loading view fade in and get
                // marked VISIBLE.
                binding.cardView.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cardView.visibility = View.GONE
                        binding.loadingView.animate()
                            .alpha(1f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.loadingView.visibility = View.VISIBLE
                                }
                            })
                    }
                })
            } else {
                // When loading ends, the same chain runs in mirror order: the loading view fades
                // out and is hidden before the card fades back in.
                binding.loadingView.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.loadingView.visibility = View.GONE
                        binding.cardView.animate()
                            .alpha(1f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.cardView.visibility = View.VISIBLE
                                }
                            })
                    }
                })
            }
        }
        // A successful response updates state only while an activity is attached; a failed
        // response shows the API message as an error toast.
        viewModel.customerInfo.observe(viewLifecycleOwner) { getCustomerInfoResponse ->
            if (getCustomerInfoResponse.success) {
                val activity = activity
                if (activity != null) {
                    // kvkk is true only when the first data entry's kvkk equals "1"; a null list,
                    // an empty list or any other value gives false.
                    val kvkk =
                        getCustomerInfoResponse.data?.firstOrNull()?.kvkk == "1"

                    // A missing or non-numeric approval time is stored as 0; for example "abc"
                    // gives 0L, while "1700" gives 1700L.
                    val customerLastApproval = getCustomerInfoResponse.data?.firstOrNull()?.kvkkApprovalTime?.toLongOrNull() ?: 0L

                    Logger.d(
                        TAG,
                        "Kvkk durumu güncellendi, kvkk = " + kvkk + ", customerLastApproval: " + customerLastApproval
                    )
                    Toasty.success(activity, getApiMessage(getCustomerInfoResponse.message)).show()
                    // AppConfig is updated before the event is published, so subscribers that read
                    // AppConfig see the new values.
                    AppConfig.setKvkkApproved(kvkk)
                    AppConfig.setKvkkApprovalTime(customerLastApproval)
                    // The event always carries approved = true, whatever kvkk value was stored
                    // above.
                    KvkkApprovedEvent()
                        .apply { approved = true }.let {
                            EventBus.publish(it)
                        }


                }
            } else {
                val context = context
                if (context != null) {
                    Toasty.error(context, getApiMessage(getCustomerInfoResponse.message)).show()
                }
            }
        }
        // Whatever RequestErrorModel arrives, the toast shows the same generic localized text.
        viewModel.message.observe(viewLifecycleOwner) { requestError: RequestErrorModel? ->
            val context = context
            if (context != null) {
                Toasty.error(context, getString(R.string.something_went_wrong_try_again)).show()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_kvkk_approve_window,
            container,
            false
        )

        // The view model is scoped to this fragment, so it survives configuration changes and is
        // cleared along with the fragment.
        viewModel = ViewModelProviders.of(this)[ConsentViewModel::class.java]
        binding.lifecycleOwner = this
        // A screen view is logged each time the fragment's view is created, not only once per
        // fragment instance.
        AnalyticsLogger.logScreenView("kvkk_guncelleme")
        observeViewModel()
        setupClickListeners()


        return binding.root
    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun create(): KvkkApproveFragment = KvkkApproveFragment()
    }
}
