package com.velvania.shopper.app_modules.profile

import androidx.databinding.BaseObservable
import com.velvania.shopper.AppConfig

/** Header values of the account tab: the logged-in customer's name, e-mail and phone */
class AccountVariables : BaseObservable() {
    val isLoggedIn: Boolean get() = AppConfig.isLoggedIn()
    val name: String get() = AppConfig.getCustomerName()
    val email: String get() = AppConfig.getCustomerEmail()
    val phone: String get() = AppConfig.getPhone()
}
