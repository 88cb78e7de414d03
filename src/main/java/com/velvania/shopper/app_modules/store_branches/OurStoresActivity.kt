/*
 * Shows the active branch offices for the configured country, fetched from the API, either as a
 * list sorted by distance with a search filter or as map markers; a toolbar button switches
 * between the two. Location permission is requested on create, and its grant or deny callback
 * starts the fetch; a grant also checks whether GPS is on. A GoogleApiClient connected in onResume
 * supplies the last known location. That location is written into AppSettings and re-sorts the
 * list if it has already loaded. storeItems is shared by the list, the map and the location
 * callback, and each of them checks it for null before use.
 */
package com.velvania.shopper.app_modules.store_branches

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.model.OurStoresItem
import com.velvania.shopper.model.OurStoresItem.DataBean
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Collections

/**
 * Receives the Play services client callbacks for location and the map-ready callback for the map
 * fragment; both are routed back into this activity.
 */
class OurStoresActivity : SimpleActionBarBaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    /**
     * Kept so onRequestPermissionsResult can pass results back to it and denyAction can show the
     * rationale dialog; it stays null until requestLocationPermission runs.
     */
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null;
    private var recyclerView: RecyclerView? = null
    private var adapter: StoreListAdapter? = null
    private var searchView: SearchView? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Set from onConnected. When it is non-null, onMapReady centres on it instead of on the
     * markers.
     */
    private var lastLocation: Location? = null
    private var googleMap: GoogleMap? = null
    /**
     * Null until the first successful fetch, and a missing data field becomes an empty list.
     * sortByDistance reorders this same list instance in place.
     */
    private var storeItems: List<DataBean>? = null
    private var listLayout: LinearLayout? = null
    private var mapLayout: LinearLayout? = null
    private var mapsContainer: RelativeLayout? = null
    private var emptyLayout: RelativeLayout? = null
    /**
     * True while the list is shown; the toolbar button reads it to decide which view to switch to.
     */
    private var showingList: Boolean = true


    /**
     * Callback the adapter uses for row taps; showListView implements it to open the detail
     * screen.
     */
    interface OnItemClickListener {
        fun onItemClick(item: DataBean)
    }

    /**
     * Stores still load when permission is refused. They are then sorted by whatever coordinates
     * AppSettings already holds, or every store gets the fallback distance.
     */
    private val denyAction = object : OnDenyAction {
        override fun call(requestCode: Int, showRational: Boolean) {
            loadStores();
            if (showRational)
                permissionBuilder?.showRational(R.string.rationale_title, R.string.location_permission_text, R.style.DialogTheme)
        }
    }
    private val grantAction = object : OnGrantAction {
        override fun call(requestCode: Int) {
            checkGpsAndLoad()
        }
    }

    /**
     * Lets the anonymous listeners below refer to the activity without a qualified this.
     */
    private val context: OurStoresActivity = this;
    private val tag5 = "OurStoresActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_our_stores_layout);
        AnalyticsLogger.logScreenView("magazalar")
        // The request starts before the client is built, and its callbacks, not onCreate, begin
        // the store fetch.
        requestLocationPermission()
        googleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this).build()
        setupActionBar()
        setupBackButton()
    }

    override fun onResume() {
        Logger.debug(tag5, "onResume Çalıştı");
        googleApiClient?.connect()
        // resumeRunnable lives in the companion object, so it is shared by every instance of this
        // activity. This block only acts when a runnable is already stored. It posts the stored
        // runnable after 10000 ms, then replaces the stored reference with a wrapper that
        // reconnects the client and reposts the earlier runnable after another 10000 ms.
        val runnable = resumeRunnable
        if (runnable != null) {
            resumeRunnable = Runnable {
                googleApiClient?.reconnect();
                Logger.debug(tag5, "onResume Runnable tekrar çalışıyor.");
                handler.postDelayed(runnable, 10000);
            }
            handler.postDelayed(runnable, 10000);
        }
        super.onResume()

    }

    override fun onStop() {
        Logger.debug(tag5, "onStop Çalıştı")
        // Removes pending posts of the currently stored runnable and clears it, so the onResume
        // block does nothing until a runnable is stored again.
        if (resumeRunnable != null) {
            handler.removeCallbacks(resumeRunnable!!);
            resumeRunnable = null;
        }
        googleApiClient?.disconnect()
        super.onStop()
    }

    private fun loadStores() {
        showProgress()
        // The default params are extended with an active-only flag, a cap of 2500 rows and a
        // filter string of the form field | value | operator that matches the configured country
        // code.
        var objectMap = AppSettings.getDefaultParams();
        objectMap["IsActive"] = true;
        objectMap["limit"] = 2500;
        objectMap["f"] = "CountryCode | " + AppConfig.getCountryCode() + " | equal"
        Logger.debug(tag5, "Gonderilen Veriler : " + objectMap);

        ApiClient.getService().getBranchOffices(objectMap).enqueue(object : Callback<OurStoresItem> {
            override fun onResponse(call: Call<OurStoresItem>, response: Response<OurStoresItem>) {
                var item = response.body()
                // A missing body or isSuccess false counts as no stores and shows the empty state;
                // an exception while building the list does the same.
                if (item != null && item.isSuccess) {
                    try {
                        storeItems = item.data ?: ArrayList()
                        showListView()
                    } catch (e: Exception) {
                        Logger.logCrash(tag5, "mağalazar yükleme catch : " + e.message)
                        showEmptyState()
                    }
                } else {
                    showEmptyState()
                }
            }

            override fun onFailure(call: Call<OurStoresItem>, t: Throwable) {
                Logger.logCrash(tag5, "mağalazar yüklenemedi failure : : " + t.message)
                // A network failure only removes the progress indicator. The empty state is not
                // shown, and storeItems keeps its previous value.
                hideProgress()
            }
        })
    }

    private fun checkGpsAndLoad() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // The GPS check only prompts the user: loading continues whether GPS is on or off.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog()
        }
        loadStores();
    }


    companion object {
        private var resumeRunnable: Runnable? = null
    }

    private val handler: Handler = Handler()
    private fun showGpsDisabledDialog() {
        // The prompt is shown only while the activity is resumed; otherwise it is dropped, not
        // queued.
        if (isResumed) {
            val confirmDialog = ConfirmDialog(context)
            confirmDialog.setOkText(getString(R.string.yes))
            confirmDialog.setCancelText(getString(R.string.no))
            // Yes opens the system location settings. Returning from there runs onResume, which
            // connects the client again.
            confirmDialog.setOkListener {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                confirmDialog.dismiss();
            }
            confirmDialog.setCancelListener { confirmDialog.dismiss() }
            confirmDialog.setTitleText(getString(R.string.warning))
            confirmDialog.setContentText(getString(R.string.gps_anebled_error))
            confirmDialog.setCancelable(false)
            confirmDialog.show()
        }
    }

    private fun setupBackButton() {
        // The icon shows the view the button switches to next: the list icon while the map is
        // shown, the map icon while the list is shown.
        binding.rightText.setOnClickListener {
            if (showingList) {
                binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list, 0);
                showMapView()

            } else {
                binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_google_maps, 0);

                // Switching back builds a new adapter from storeItems, re-sorted with the current
                // coordinates.
                showListView()
            }
        }

    }

    private fun requestLocationPermission() {
        // Request code 2 is passed through to the deny and grant actions. The later check in
        // onConnected accepts either fine or coarse location.
        permissionBuilder = PermissionHelper.with(context)
            .build(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .onPermissionsDenied(denyAction)
            .onPermissionsGranted(grantAction)
            .request(2)
    }

    /**
     * Writes a distance into each item, then sorts the same list in place and returns it, so
     * storeItems itself takes the new order. onConnected stores the last known latitude and
     * longitude in AppSettings scaleX and scaleY. If either value is 0.0, or a store's own
     * coordinate is 0.0, that store gets 999888777.00. For example, with no location yet, every
     * item ties at that value, and their order is left to DataBean's comparator.
     */
    private fun sortByDistance(list: List<DataBean>): List<DataBean> {
        for (i in list.indices) {
            // Stores without a known position get a large distance so they sort to the end
            val d = if (AppSettings.getScaleX() != 0.0 && AppSettings.getScaleY() != 0.0 && list[i].longitude != 0.0 && list[i].latitude != 0.0) {
                Tool.CalculationByDistance(LatLng(AppSettings.getScaleX(), AppSettings.getScaleY()), LatLng(list[i].latitude, list[i].longitude))
            } else
                999888777.00
            list[i].distance = d
        }
        // Collections.sort relies on DataBean's natural ordering and needs the list to be mutable
        // at runtime.
        Collections.sort(list)
        return list;
    }

    private fun setupActionBar() {
        var title = getString(R.string.our_stores)
        setCustomActionBar(title, true)
        listLayout = findViewById<View>(R.id.list_layout) as LinearLayout
        mapLayout = findViewById<View>(R.id.map_layout) as LinearLayout
        recyclerView = findViewById<View>(R.id.recyclerview) as RecyclerView
        searchView = findViewById<View>(R.id.search_view) as SearchView
        mapsContainer = findViewById<View>(R.id.maps_container) as RelativeLayout
        emptyLayout = findViewById<View>(R.id.empty_layout) as RelativeLayout
        // When Tool.isHMS is true and the availability check returns 9, the map toggle is hidden,
        // leaving only the list.
        if (Tool.isHMS(this)) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 9) {
                binding.rightText.visibility = View.INVISIBLE
            }
        }
        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_google_maps, 0);
    }

    private fun showListView() {
        // A missing or empty list switches to the empty state, which also hides the toggle.
        if (storeItems.isNullOrEmpty()) {
            showEmptyState();
        } else {
            showingList = true
            mapLayout?.visibility = View.GONE
            listLayout?.visibility = View.VISIBLE
            recyclerView?.setHasFixedSize(true)
            val mLayoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = mLayoutManager
            // Sorting here uses whatever coordinates AppSettings holds now. If a location arrives
            // later, onConnected re-sorts and passes the list to updateList.
            adapter = StoreListAdapter(sortByDistance(storeItems ?: ArrayList()))
            recyclerView?.adapter = adapter
            hideProgress()
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(item: DataBean) {
                    val intent = Intent(context, OurStoresDetailActivity::class.java)
                    // The tapped item is handed over through IntentHelper under the key
                    // ourStoresItem; the intent itself carries no extras.
                    IntentHelper.addObjectForKey(item, "ourStoresItem")
                    startActivity(intent)
                }
            })
            searchView?.visibility = View.VISIBLE
            searchView?.setOnClickListener { v: View? -> searchView?.isIconified = false }
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already happens on every text change.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    adapter?.filter(newText)
                    return true
                }
            })
        }
        // Runs after either branch. Clearing isActionBarVisible means the analytics event fires
        // only while that flag is still true.
        if (isActionBarVisible) {
            isActionBarVisible = false
            FirebaseAnalytics.getInstance(this).logEvent("magazalarim_hazir", null)
        }
    }

    private fun showEmptyState() {
        hideProgress()
        // Hiding the toggle keeps the user on the empty state instead of letting them switch
        // views.
        binding.rightText.visibility = View.INVISIBLE
        mapsContainer?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
    }

    private fun showMapView() {
        if (storeItems.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showingList = false;
            listLayout?.visibility = View.GONE
            mapLayout?.visibility = View.VISIBLE
            // getMapAsync calls back into onMapReady after each switch to the map view.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Logger.debug(tag5, "onConnectionFailed " + connectionResult.errorCode)
    }

    /**
     * A marker's title is the branch name, or the neighbourhood when the name is empty. The same
     * rule finds the store when an info window is tapped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Logger.debug(tag5, "onMapReady : Harita HAzır");
        this.googleMap = googleMap
        if (storeItems != null) {
            for (bean in storeItems!!) {
                if (bean.latitude != 0.0 && bean.longitude != 0.0) {
                    val sydney = LatLng(bean.latitude, bean.longitude)
                    googleMap.addMarker(MarkerOptions().position(sydney).title(if (bean.branchOfficeName.isEmpty()) bean.neighbourhood else bean.branchOfficeName))
                    // Without a known location, the camera jumps to each marker in turn. It
                    // therefore ends on the last store that has coordinates, at zoom 10.
                    if (lastLocation == null) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10f))
                }
            }
        }
        if (lastLocation != null) {
            val lng = LatLng(lastLocation?.latitude ?: 0.0, lastLocation?.longitude ?: 0.0)
            val update = CameraUpdateFactory.newLatLngZoom(lng, 10f)
            // If neither permission is granted, the method returns here, so the info-window
            // listener below is not registered in that case.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            googleMap.isMyLocationEnabled = true
            // The instant move followed by the animated zoom places the camera on the user at zoom
            // 10.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(lng))
            googleMap.animateCamera(update)
        }
        googleMap.setOnInfoWindowClickListener { marker ->
            storeItems?.let { items ->
                for (bean in items) {
                    // Matching is by title text, so every store sharing the tapped title starts
                    // its own detail activity.
                    if (marker.title == if (bean.branchOfficeName.isEmpty()) bean.neighbourhood else bean.branchOfficeName) {
                        val intent = Intent(context, OurStoresDetailActivity::class.java)
                        IntentHelper.addObjectForKey(bean, "ourStoresItem")
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        Logger.debug(tag5, "onConnectionFailed$cause")
    }

    override fun onConnected(bundle: Bundle?) {
        Logger.debug(tag5, "onConnected çalışıyor :")
        // Either permission is enough. With neither, lastLocation keeps its old value.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient!!)
            // A null last location clears lastLocation, so onMapReady falls back to centring on
            // the markers.
            if (location != null) {
                try {
                    // sortByDistance measures from these AppSettings values, so they are written
                    // before the re-sort below.
                    AppSettings.setScaleX(location.latitude)
                    AppSettings.setScaleY(location.longitude)
                    lastLocation = location
                    if (storeItems != null) {
                        // Re-sorts only after the fetch has finished. If the location arrives
                        // first, showListView sorts with these coordinates when the data comes in.
                        adapter?.updateList(sortByDistance(storeItems!!))
                    }
                } catch (e: Exception) {
                    Logger.debug(tag5, e.message)
                }
            } else lastLocation = location
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the result to the permission builder, where denyAction and grantAction are
        // registered.
        if (permissionBuilder != null) permissionBuilder!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
