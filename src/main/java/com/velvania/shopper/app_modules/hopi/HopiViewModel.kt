/*
 * Runs the Hopi sign-in and campaign requests for the UI. Each public call sets loading to true,
 * runs the repository call on the io scheduler and handles the outcome on the main thread. On
 * success it clears loading and posts to signinResult or campaignResult. On failure it clears
 * loading, posts a RequestErrorModel whose lambda repeats the same call with the same arguments,
 * and logs the error. Each subscription is passed to addDisposable.
 */
package com.velvania.shopper.app_modules.hopi

import androidx.lifecycle.MutableLiveData
import com.velvania.shopper.api.error.RequestErrorModel
import com.velvania.shopper.base.BaseViewModel
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.HopiDataModel
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.HopiSigninResponse
import com.velvania.shopper.util.Logger

class HopiViewModel : BaseViewModel() {
    private val tag = HopiViewModel::class.java.simpleName
    private val repository = HopiRepository()

    val signinResult = MutableLiveData<HopiSigninResponse>()
    val campaignResult = MutableLiveData<Result<ClassicResponseItem>>()

    /**
     * campaigns and selectedCampaigns are plain lists, not LiveData, so observers are not notified
     * when they change.
     */
    val campaigns = ArrayList<HopiDataModel.Campaign>()
    val selectedCampaigns = ArrayList<HopiDataModel.Campaign>()

    val coinLiveData = MutableLiveData<Double>()

    var coin = 0.0

    init {
        // The list starts with one entry that is already checked, so it is not empty after
        // construction.
        campaigns.add(HopiDataModel.Campaign(name = "", code = "", checked = true).copy())
    }

    /**
     * SINGIN
     */
    private fun onSigninSuccess(response: HopiSigninResponse) {
        loading.setValue(false)
        signinResult.setValue(response)
    }

    /**
     * The tokens come in signin's own parameter order, so the retry lambda repeats exactly the
     * failed call.
     */
    private fun onSigninError(bearerToken: String, hopiToken: String, e: Throwable) {
        loading.setValue(false)
        message.setValue(RequestErrorModel(e.localizedMessage, "signin") { signin(bearerToken, hopiToken) })

        Logger.logCrash(tag, "hopiRepository.signin rx error : ${e.localizedMessage}")
    }

    /**
     * This method takes bearerToken first, but the repository takes hopiToken first. The arguments
     * are swapped back at the call below.
     */
    fun signin(bearerToken: String, hopiToken: String) {
        loading.setValue(true)

        val d = repository.signin(hopiToken, bearerToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onSigninSuccess(response)
            },
                { error ->
                    onSigninError(bearerToken, hopiToken, error)
                })
        addDisposable(d)
    }

    /**
     * CAMPAİGN
     */
    private fun onCampaignSuccess(result: Result<ClassicResponseItem>) {
        loading.setValue(false)
        campaignResult.setValue(result)
    }

    /**
     * The retry uses the coin and code captured at call time, not the current value of the coin
     * field.
     */
    private fun onCampaignError(coin: Double, campaignCode: String, e: Throwable) {
        loading.setValue(false)
        message.setValue(RequestErrorModel(e.localizedMessage, "setCampaign") { setCampaign(coin, campaignCode) })

        Logger.logCrash(tag, "hopiRepository.setCampaign rx error : ${e.localizedMessage}")
    }

    fun setCampaign(coin: Double, campaignCode: String) {
        Logger.debug(tag, "kampanya coin : $coin code : $campaignCode")
        loading.setValue(true)

        // This is an Observable, so each emission calls onCampaignSuccess, which clears loading
        // again and replaces campaignResult's value.
        val d = repository.fetchCampaign(coin, campaignCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onCampaignSuccess(result)
            },
                { error ->
                    onCampaignError(coin, campaignCode, error)
                })
        addDisposable(d)
    }

    val balanceLiveData = MutableLiveData<Double>()
    val totalLiveData = MutableLiveData<Double>()
    val selectedCampaignLiveData = MutableLiveData<HopiDataModel.Campaign>()
}
