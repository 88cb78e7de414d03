/*
 * Shows one store branch, read from IntentHelper under the key "ourStoresItem": its name, address
 * parts, phone number and, when coordinates are usable, an embedded map with a marker. onCreate
 * runs the steps in a fixed order: inflate the layout, load storeData, bind the views, fill or
 * hide them, then attach click handlers. populateFields sets hasCoordinates, which shows or hides
 * the map and location rows and starts showMap. The map later calls back into onMapReady to place
 * the marker. The phone row opens the dialer and the location row opens a map app through a geo
 * URI.
 */
package com.velvania.shopper.app_modules.store_branches

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.OurStoresItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R

class OurStoresDetailActivity : SimpleActionBarBaseActivity(), OnMapReadyCallback {

    /**
     * Called only after showMap's getMapAsync, so only when hasCoordinates was true. The title
     * falls back to neighbourhood only when branchOfficeName is an empty string; a null name is
     * passed through unchanged.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        val latLng = LatLng(storeData.latitude, storeData.longitude)
        val cu = CameraUpdateFactory.newLatLngZoom(latLng, 12f)
        val title = if (storeData.branchOfficeName?.isEmpty() == true) storeData.neighbourhood else storeData.branchOfficeName
        googleMap?.addMarker(MarkerOptions().position(latLng).title(title))
        // Centers the camera instantly, then animates to zoom level 12 on the same point.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        googleMap?.animateCamera(cu)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_our_stores_detail_activity)
        AnalyticsLogger.logScreenView("magaza_detay")
        showProgress()

        // Must run before populateFields, which reads storeData. The cast throws if the stored
        // object is not a DataBean.
        storeData = IntentHelper.getObjectForKey("ourStoresItem") as OurStoresItem.DataBean

        // Assigns every view field, so it must run before populateFields. Otherwise every safe
        // call there would silently do nothing.
        setupActionBar()
        populateFields()
        setupBackButton();
    }

    private var titleView: TextView? = null
    private var addressView: TextView? = null
    private var districtView: TextView? = null

    private var cityView: TextView? = null

    private var countryView: TextView? = null
    private var line1View: TextView? = null
    private var line2View: TextView? = null
    private var callView: TextView? = null
    private var openLocationButton: TextView? = null
    private var googleMap: GoogleMap? = null

    /**
     * Set only in populateFields; it controls both the row visibility and whether showMap runs.
     */
    private var hasCoordinates: Boolean = false

    /**
     * An empty placeholder until onCreate replaces it with the passed-in store.
     */
    private var storeData = OurStoresItem.DataBean()

    private var mapLayout: RelativeLayout? = null
    private var callLayout: RelativeLayout? = null
    private var openLocationLayout: RelativeLayout? = null
    private var addressLayout: LinearLayout? = null

    private fun setupActionBar() {
        setCustomActionBar("", true)

        titleView = findViewById<View>(R.id.title) as TextView
        addressView = findViewById<View>(R.id.address) as TextView
        callView = findViewById<View>(R.id.call) as TextView
        openLocationButton = findViewById<View>(R.id.open_location_button) as TextView
        mapLayout = findViewById<View>(R.id.map_layout) as RelativeLayout
        districtView = findViewById<View>(R.id.district) as TextView
        cityView = findViewById<View>(R.id.city) as TextView
        countryView = findViewById<View>(R.id.country) as TextView
        line1View = findViewById<View>(R.id.line1) as TextView
        line2View = findViewById<View>(R.id.line2) as TextView
        callLayout = findViewById<View>(R.id.call_layout) as RelativeLayout
        openLocationLayout = findViewById<View>(R.id.open_locatin_button_layout) as RelativeLayout
        addressLayout = findViewById<View>(R.id.address_layout) as LinearLayout

        titleView?.typeface = FontManager.getPrimaryFont()
        addressView?.typeface = FontManager.getTitleFont()
    }

    private fun populateFields() {

        val district = storeData.district ?: ""
        val city = storeData.city ?: ""
        val country = storeData.country ?: ""

        val address = storeData.address ?: ""

        // Only an empty tel1 hides the row; a null tel1 leaves it visible.
        callLayout?.visibility = if(storeData.tel1?.isEmpty() == true) View.GONE else View.VISIBLE

        // Both coordinates must be non-zero, so latitude 41.0 with longitude 0.0 gives false. On a
        // non-HMS device nothing else is checked. On an HMS device, Play Services must not report
        // SERVICE_INVALID.
        hasCoordinates = storeData.latitude != 0.0 && storeData.longitude != 0.0 && (Tool.isHMS(this@OurStoresDetailActivity).not() || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@OurStoresDetailActivity) != ConnectionResult.SERVICE_INVALID)

        openLocationLayout?.visibility = if(hasCoordinates) View.VISIBLE else View.GONE
        mapLayout?.visibility = if(hasCoordinates) View.VISIBLE else View.GONE

        // Each line view is hidden separately when its own part is empty. The whole address block
        // is hidden below only when all three parts are empty.
        line1View?.visibility = if(district.isEmpty()) View.GONE else View.VISIBLE
        line2View?.visibility = if(city.isEmpty()) View.GONE else View.VISIBLE
        districtView?.text = district
        cityView?.text = city
        countryView?.text = country

        if(district.isEmpty() && city.isEmpty() && country.isEmpty()){
            addressLayout?.visibility = View.GONE
        }

        val title = if (storeData.branchOfficeName?.isEmpty() == true) storeData.neighbourhood else storeData.branchOfficeName
        titleView?.text = title
        if (address.isNotEmpty()) {
            addressView?.text = address
        } else {
            addressView?.visibility = View.GONE
        }
        callView?.text = storeData.tel1
        // Progress is hidden on either path: here, or at the end of showMap.
        if (hasCoordinates) {
            showMap()
        } else {
            hideProgress()
        }
    }

    private fun setupBackButton() {
        // Despite its name, this attaches the call and open-location handlers, not a back action.
        callLayout?.setOnClickListener { dialPhone(it) }

        openLocationLayout?.setOnClickListener { openMapsApp(it) }
    }

    private fun dialPhone(view: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${storeData.tel1}"))
        // If no app can handle ACTION_DIAL, the exception is swallowed and nothing happens.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun openMapsApp(view: View) {
        val lat = storeData.latitude
        val lng = storeData.longitude
        val title = if (storeData.branchOfficeName?.isEmpty() == true) storeData.neighbourhood else storeData.branchOfficeName

        // Open a map app with a labelled marker at the coordinates
        val uri = Uri.parse("geo:$lat,$lng?q=${Uri.encode("$lat,$lng($title)")}&z=16")
        // For latitude 41.5, longitude 29.1 and title Center, q carries the encoded text
        // "41.5,29.1(Center)" as a labelled query, and z=16 sets the zoom.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * getMapAsync returns right away, so the progress is hidden before onMapReady places the
     * marker. If the R.id.map fragment is missing, no map or marker appears.
     */
    private fun showMap() {
        openLocationButton?.setText(R.string.get_directions)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        hideProgress()

    }
}
