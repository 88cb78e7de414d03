package com.velvania.shopper.app_modules.showcase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvania.shopper.account.CustomerRepository
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.lastviewed.LastViewedProductsModel
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.GetCustomerInformationResponse

/** Home page data: the logged-in customer's information and the recently viewed products (Room). */
class ShowcaseViewModel(application: Application) : AndroidViewModel(application) {

    val customerInformation = MutableLiveData<Result<GetCustomerInformationResponse>>()

    val lastViewedProducts: LiveData<List<LastViewedProductsModel>> =
        AppDataBase.getInstance(application).lastViewedProductDao().observeAll()

    fun fetchCustomerInformation() {
        CustomerRepository().fetchCustomerInformation(customerInformation)
    }
}
