/*
 * Holds the text for an about screen as an observable data class; the version and description
 * default to string resources joined with fixed text, and comment is bound to views.
 */
package com.velvania.shopper.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.velvania.shopper.VelvaniaApplication
import com.velvania.storeexpress.R

data class AboutAppItem(
        val app_version: String = "${VelvaniaApplication.d().getString(R.string.version_desc)} 3.62.23",
        val app_desc: String = "${VelvaniaApplication.d().getString(R.string.app_domain_name)} ${VelvaniaApplication.d().getString(R.string.android_app)}"):BaseObservable(){
    /**
     * Each assignment calls notifyPropertyChanged with id 5 so bound views refresh, even when the
     * new value equals the old one.
     */
    @get:Bindable
    var comment = ""
        set(value) {
            field = value
            // generated binding id of "comment"
            notifyPropertyChanged(5)
        }
}
