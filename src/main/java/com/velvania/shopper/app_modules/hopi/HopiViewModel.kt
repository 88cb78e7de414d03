package com.velvania.shopper.app_modules.hopi

import androidx.lifecycle.o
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

    val signinResult = o<HopiSigninResponse>()
    val campaignResult = o<Result<ClassicResponseItem>>()

    val campaigns = ArrayList<HopiDataModel.Campaign>()
    val selectedCampaigns = ArrayList<HopiDataModel.Campaign>()

    val coinLiveData = o<Double>()

    var coin = 0.0

    init {
        campaigns.add(HopiDataModel.Campaign(name = "", code = "", isSelected = true).copy())
    }

    /**
     * SINGIN
     */
    private fun onSigninSuccess(response: HopiSigninResponse) {
        loading.n(false)
        signinResult.n(response)
    }

    private fun onSigninError(bearerToken: String, hopiToken: String, e: Throwable) {
        loading.n(false)
        message.n(RequestErrorModel(e.localizedMessage, "signin") { signin(bearerToken, hopiToken) })

        Logger.logCrash(tag, "hopiRepository.signin rx error : ${e.localizedMessage}")
    }

    fun signin(bearerToken: String, hopiToken: String) {
        loading.n(true)

        val d = repository.signin(hopiToken, bearerToken)
            .n(e.d.f0.a.b())
            .h(e.d.x.b.a.a())
            .l({ response ->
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
        loading.n(false)
        campaignResult.n(result)
    }

    private fun onCampaignError(coin: Double, campaignCode: String, e: Throwable) {
        loading.n(false)
        message.n(RequestErrorModel(e.localizedMessage, "setCampaign") { setCampaign(coin, campaignCode) })

        Logger.logCrash(tag, "hopiRepository.setCampaign rx error : ${e.localizedMessage}")
    }

    fun setCampaign(coin: Double, campaignCode: String) {
        Logger.debug(tag, "kampanya coin : $coin code : $campaignCode")
        loading.n(true)

        val d = repository.fetchCampaign(coin, campaignCode)
            .K(e.d.f0.a.b())
            .A(e.d.x.b.a.a())
            .H({ result ->
                onCampaignSuccess(result)
            },
                { error ->
                    onCampaignError(coin, campaignCode, error)
                })
        addDisposable(d)
    }

    val balanceLiveData = o<Double>()
    val totalLiveData = o<Double>()
    val selectedCampaignLiveData = o<HopiDataModel.Campaign>()
}
