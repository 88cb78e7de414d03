/*
 * Lets the user pick a point on a map and confirm a geocoded address for it, handing the result to
 * an AddressCallback. Once the map is ready, device location comes from GPS, or from the network
 * provider when GPS has no last known fix. The camera is then centred there. Tapping the map or
 * the location button reverse-geocodes the point in a coroutine. The confirm button geocodes the
 * camera centre and opens an editable dialog whose Yes button fires the callback and leaves the
 * screen. The shared preference flag "notFirstTime" lets only the first location fix move the
 * camera; onDestroy resets it.
 */
package com.velvania.shopper.app_modules.address

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.velvania.shopper.databinding.AddressAddMapsBinding
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs initLocationListener to run before onMapReady registers updates, because registration is
 * skipped when locationListener or locationManager is null.
 */
class AddressMapFragment : BaseFragment(), OnMapReadyCallback {

    private var binding: AddressAddMapsBinding? = null
    private var mMap: GoogleMap? = null
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    /**
     * Last device position from a fix or a last-known location; 0.0 until one arrives, so the
     * location button and fetchAddress fall back to the point 0,0.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    /**
     * Camera-centre coordinates read when the confirm button is pressed; these, not the device
     * position, are geocoded for the dialog.
     */
    private var centerLatitude: Double? = 0.0
    private var centerLongitude: Double? = 0.0
    private var lastLocation: Location? = null
    private var callback: AddressCallback? = null
    /**
     * Limits the location-settings prompt to the first provider-disabled event for this instance.
     */
    private var firstLocation: Boolean = true
    private var countryName: String? = null
    private var adminArea: String? = null
    private var subAdminArea: String? = null
    private var subLocality: String? = null
    private var countryCode: String? = null
    /**
     * Index of each geocoder result mapped to its subAdminArea; rebuilt on every
     * showEstimatedAddress call and passed to the callback by reference.
     */
    private val addressOptions = HashMap<Int, String>()
    private var preferences: SharedPreferences? = null
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)


    private val TAG = AddressMapFragment::class.java.simpleName

    /**
     * Receives the confirmed address; empty strings replace any geocoder field that came back
     * null.
     */
    interface AddressCallback {
        fun onAddressConfirmed(
            newOpenAddress: String,
            postalCode: String,
            countryName: String,
            adminArea: String,
            subAdminArea: String,
            subLocality: String,
            countryCode: String,
            addressOptions: HashMap<Int, String>
        )
    }

    companion object Factory {
        /**
         * The callback is assigned only here, so an instance built any other way fires nothing on
         * confirm and only dismisses the dialog.
         */
        fun create(addMapsInterface: AddressCallback): AddressMapFragment {
            val instance = AddressMapFragment()
            instance.callback = addMapsInterface
            return instance
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showEstimatedAddress(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // At most 15 candidate addresses for the point; the first one supplies the locality,
            // district, province, country and postal fields.
            val addressList = geocoder.getFromLocation(latitude, longitude, 15)
            Logger.d(TAG, "estimationLocation gelen addressList: ${addressList?.firstOrNull()}")
            addressOptions.clear()
            if (addressList != null && addressList.size > 0) {
                // Adds only non-null districts, but the two loops below reassign these keys with
                // string templates, so a null district ends up as the text "null".
                addressList.indices.forEach { i ->
                    addressList[i].subAdminArea?.let { ilce ->
                        println("GeoCoder'un bulduğun [$i]. ilçe bilgisi $ilce")
                        addressOptions[i] = ilce
                    }
                }

                subLocality = addressList[0].subLocality
                subAdminArea = addressList[0].subAdminArea
                adminArea = addressList[0].adminArea
                countryName = addressList[0].countryName
                val postalCode = addressList[0].postalCode
                countryCode = addressList[0].countryCode
                Logger.d(TAG, "Country name $countryName, Country code: $countryCode")

                var estimatedAddress = ""
                // Every candidate in the first loop uses this single street name, so a result
                // without a street can still produce a full line.
                val firstNotNullLoweredThoroughfare: Address? = addressList.firstOrNull {it.thoroughfare != null}

                for (i in addressList.indices) {
                    // Kotlin templates print null as "null". For example, subLocality "A", street
                    // "B" and featureName "12" give "A Mah. B No: 12", while a missing featureName
                    // gives "A Mah. B No: null".
                    val address = "$subLocality Mah. ${firstNotNullLoweredThoroughfare?.thoroughfare} No: ${addressList[i].featureName}"
                    addressOptions[i] = "${addressList[i].subAdminArea}"
                    Logger.d(TAG, "Bulunan adresler $i. Tahmini açık adres: $address")
                    // Takes the first candidate whose text has any digit, meaning a house number
                    // is likely present; if none has one, estimatedAddress stays empty and the
                    // dialog field opens blank.
                    if (address.contains("[0-9]".toRegex())) {
                        Logger.d(TAG, "NUMARA VAR $i. Tahmini açık adres: $address")
                        estimatedAddress = address
                        break
                    } else {
                        Logger.d(TAG, "NUMARA YOK $i. Tahmini açık adres: $address, Size ${addressList.size}")
                    }
                }

                // Runs over every index even after the break above, so addressOptions ends up with
                // one entry per result.
                for (i in addressList.indices) {
                    val address = "$subLocality Mah. ${addressList[i].thoroughfare}. Sk. No: ${addressList[i].featureName}"
                    addressOptions[i] = "${addressList[i].subAdminArea}"
                    Logger.d(TAG, "Bulunan $i. Tahmini açık adres bilgisi: $address")
                }

                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.estimated_location_dialog_layout)
                val tvSubAdministrativeArea =
                    dialog.findViewById<View>(R.id.tv_province_district) as TextView
                val estimatedOpenAddress = dialog.findViewById<View>(R.id.et_estimated_open_address) as TextInputEditText
                val btnYes = dialog.findViewById<View>(R.id.btn_yes) as Button
                val btnNo = dialog.findViewById<View>(R.id.btn_no) as Button
                btnNo.setBackgroundColor(resources.getColor(R.color.auto_location_no_btn))
                val window = dialog.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)

                // Defaults to the first result's district and province, with nulls shown as empty.
                tvSubAdministrativeArea.text = "${subAdminArea ?: ""}/${adminArea ?: ""}"
                for (i in addressList.indices) {
                    // Replaces the header with the first district that does not contain "Merkez",
                    // keeping the first result's province after the slash.
                    if (addressList[i].subAdminArea != null && addressList[i].subAdminArea.contains("Merkez").not()) {
                        Logger.d(
                            TAG,
                            "Aslında bu adresin geoCoderdaki karsigili $subAdminArea, içerisinde Merkez olmayan ilk ilçe : ${addressList[i].subAdminArea}"
                        )
                        tvSubAdministrativeArea.text = "${addressList[i].subAdminArea}/$adminArea"
                        break
                    }
                }
                dialog.show()

                // The text is set after dialog.show() so focus and the cursor at the end of the
                // text apply to the visible field.
                estimatedOpenAddress.setText(estimatedAddress)
                Tool.showKeyboard(context)
                estimatedOpenAddress.requestFocus()
                estimatedOpenAddress.setSelection(estimatedOpenAddress.length())

                btnYes.setOnClickListener {
                    // Sends whatever the user edited, not the estimate, together with the fields
                    // captured from the first result.
                    estimatedAddress = estimatedOpenAddress.text.toString()
                    callback?.onAddressConfirmed(
                        estimatedAddress,
                        postalCode ?: "",
                        countryName ?: "",
                        adminArea ?: "",
                        subAdminArea ?: "",
                        subLocality ?: "",
                        countryCode ?: "",
                        addressOptions
                    )
                    dialog.dismiss()
                    // Leaves the map screen once the address has been handed to the callback.
                    activity?.onBackPressed()
                }
                // Dismissing without confirming keeps the map open so the user can move the centre
                // and try again.
                btnNo.setOnClickListener { dialog.dismiss() }
            } else {
                Logger.d(TAG, "Seçilen konumun adres bilgisi bulunamadı.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onProviderDisabled; checks whether the device settings meet a high-accuracy
     * request with a 10 s interval and a 1 s fastest interval.
     */
    private fun requestLocationSettings() {
        Logger.d(TAG, "Konum bilgisi açık değil.")

        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000L)
            .setFastestInterval(1000L)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // Asks the system to show the enable-location dialog whenever the settings need resolving.
        builder.setAlwaysShow(true)
        LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build())
            .addOnCompleteListener { task ->
                try {
                    val response = task.getResult(ApiException::class.java)
                    println(response)
                    // All location settings are satisfied.
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                val resolvable = exception as ResolvableApiException
                                // Show the dialog by calling startResolutionForResult().
                                resolvable.startResolutionForResult(activity!!, 1000)
                                // Moves the camera to any last known fix right away without
                                // waiting for the user's answer, at the same zoom 15 used
                                // elsewhere.
                                lastLocation?.let { location ->
                                    val target = LatLng(
                                        location.latitude,
                                        location.longitude
                                    )
                                    mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15f))
                                }
                                // Builds a fresh manager and listener; registering them for
                                // updates happens only in onMapReady.
                                initLocationListener()
                            } catch (e: IntentSender.SendIntentException) {
                                e.printStackTrace()
                            }
                        // Here the settings cannot be changed from a dialog, so the case is only
                        // logged.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            Logger.d(
                                TAG,
                                "Start - SETTINGS_CHANGE_UNAVAILABLE"
                            )
                        }
                    }
                }
            }
    }

    // Looks up the address of the given point in the fragment's coroutine scope.
    private fun fetchAddress(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // Runs on the main dispatcher so the progress view can be changed directly after the
            // lookup.
            coroutineScope.launch {
                try {
                    // The blocking geocoder call runs on the IO dispatcher; only the first result
                    // is logged.
                    val addressList = withContext(Dispatchers.IO) {
                        geocoder.getFromLocation(latitude, longitude, 15)
                    }
                    Logger.d(TAG, "${addressList?.firstOrNull()}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs whether or not the lookup threw, so the progress indicator shown by a map
                // tap or the GPS branch is always hidden.
                binding?.slideProgress?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationListener() {
        locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only builds the listener; onMapReady registers it with the GPS and network providers.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                preferences = context?.getSharedPreferences(context?.packageName, Context.MODE_PRIVATE)
                // A missing preferences object or a missing flag both count as first time, so the
                // first fix after a reset recentres the camera, and later fixes are ignored until
                // onDestroy clears the flag.
                if (preferences?.getBoolean("notFirstTime", false) != true) {
                    centerLatitude = location.latitude
                    centerLongitude = location.longitude
                    // Sets both the centre and the device position so the confirm button and the
                    // location button agree before the user pans.
                    latitude = location.latitude
                    longitude = location.longitude
                    mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude ?: 0.0, longitude ?: 0.0), 15f))
                    preferences?.edit()?.putBoolean("notFirstTime", true)?.apply()
                }
            }

            override fun onProviderDisabled(provider: String) {
                super.onProviderDisabled(provider)
                // Only the first provider-disabled event prompts for location settings; later ones
                // are ignored for this fragment instance.
                if (firstLocation) {
                    requestLocationSettings()
                    firstLocation = false
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding?.sendInformationButton?.setOnClickListener {

            // The camera target is the point under the fixed centre marker, so panning the map
            // chooses the address.
            mMap?.cameraPosition?.target?.let { center ->
                centerLatitude = center.latitude
                centerLongitude = center.longitude
                Logger.d(
                    TAG,
                    "Center marker Lat: $latitude, Lng: $longitude"
                )
                // latitude and longitude start at 0.0 and are only ever assigned non-null values,
                // so this passes once the map exists.
                if(latitude != null && longitude != null) {
                    showEstimatedAddress(
                        centerLatitude ?: 0.0, centerLongitude ?: 0.0
                    )
                }
            }
        }

        binding?.userLocationFab?.setOnClickListener {

            // Falls back to 0,0 when no fix has arrived yet.
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latitude ?: 0.0, longitude ?: 0.0)
                    ,15.0f
                )
            )

            binding?.sendInformationLayout?.visibility = View.VISIBLE
            // Geocodes the device position, not the camera centre.
            fetchAddress(latitude ?: 0.0, longitude ?: 0.0)
        }
    }

    /**
     * Starts the asynchronous map load, so onMapReady runs later with the map, and sets the action
     * bar title.
     */
    private fun applyActionBarColors() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.auto_map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val title: String = resources.getString(R.string.add_location)
        setActionBarTitle(title)
    }

    @SuppressLint("MissingPermission", "PotentialBehaviorOverride", "CheckResult")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A tap shows the panel with a spinner in place of the image; fetchAddress hides the
        // spinner when its lookup finishes.
        mMap?.setOnMapClickListener {
            binding?.sendInformationLayout?.visibility = View.VISIBLE
            binding?.slideProgress?.visibility = View.VISIBLE
            binding?.slideImage?.visibility = View.GONE
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude),15f)
            )
            fetchAddress(it?.latitude ?: 0.0, it?.longitude ?: 0.0)
        }
        // Both fine and coarse permission must already be granted; otherwise no updates are
        // registered and the camera stays where the map put it.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Logger.d(
                TAG,
                "START -> PERMISSION_GRANTED"
            )
            markLoggedInOnly()
            binding?.centerPositionImage?.visibility = View.VISIBLE
            /*
            TOOL: Anlık konum güncellemesi yapıyoruz. GPS de başlar çalışmaya.
             */
            locationListener.apply {
                if (this != null) {
                    // Requests GPS updates every 2 ms or 2 m at most; fixes pass through
                    // onLocationChanged, which moves the camera only on the first one.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        2L,// minTime (milisaniye)
                        2.0f,// minDistance (metre cinsinden uzaklık)
                        this
                    )
                }
            }
            lastLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // No cached GPS fix, so network updates are added and its cached fix is used instead;
            // this branch does not open the panel or geocode.
            if (lastLocation == null) {
                //TOOL: Eğer GPS hizmeti yoksa Network kullanıyoruz.
                Logger.d(
                    TAG,
                    "Konum için Network kullanılıyor"
                )
                locationListener.apply {
                    if (this != null) {
                        locationManager?.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            2L,// minTime (milisaniye)
                            2.0f,// minDistance (metre cinsinden uzaklık)
                            this
                        )
                    }
                }
                lastLocation =
                    locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                lastLocation?.let { location ->
                    latitude = location.latitude
                    longitude = location.longitude
                    val target = LatLng(
                        latitude ?: 0.0,
                        longitude ?: 0.0
                    )
                    mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 15f))
                    markLoggedInOnly()
                    binding?.centerPositionImage?.visibility = View.VISIBLE
                    Logger.d(
                        TAG,
                        "animateCamera-3"
                    )
                }
            } else {
                Logger.d(
                    TAG,
                    "Konum için GPS kullanılıyor"
                )
                // With a cached GPS fix, the panel opens with the spinner and the point is
                // geocoded at once.
                lastLocation?.let { location ->
                    latitude = location.latitude
                    longitude = location.longitude
                    val target = LatLng(
                        latitude ?: 0.0,
                        longitude ?: 0.0
                    )
                    mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 15f))
                    markLoggedInOnly()
                    binding?.sendInformationLayout?.visibility = View.VISIBLE
                    binding?.centerPositionImage?.visibility = View.VISIBLE
                    binding?.slideProgress?.visibility = View.VISIBLE
                    binding?.slideImage?.visibility = View.GONE
                    fetchAddress(latitude ?: 0.0, longitude ?: 0.0)
                    Logger.d(
                        TAG,
                        "animateCamera-4"
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must exist before setupClickListeners, which attaches listeners to its
        // views.
        binding = AddressAddMapsBinding.inflate(layoutInflater)

        markLoggedIn()
        // The map load starts before initLocationListener, and onMapReady needs the listener
        // created there to register updates.
        applyActionBarColors()
        initLocationListener()
        setupClickListeners()

        // addContentView receives the inflated root, and its result becomes this fragment's view;
        // null is returned only if the binding has no root.
        binding?.root?.let { return addContentView(it) }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        mMap = null
        // Stops all registered updates (GPS and network both use this one listener) before the
        // references are cleared.
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationManager = null
        locationListener = null
        // Resets the first-fix flag so the next instance recentres the camera on its first
        // location update.
        preferences?.edit()?.putBoolean("notFirstTime", false)?.apply()
    }

    /**
     * View-held references are released in onDestroy instead of here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
