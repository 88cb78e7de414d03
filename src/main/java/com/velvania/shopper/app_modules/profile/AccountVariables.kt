package com.velvania.shopper.app_modules.profile

import androidx.databinding.BaseObservable

class AccountVariables : BaseObservable()
