/*
 * Scans a barcode with the camera, or takes one typed by hand, then logs it as a search and opens
 * MainActivity with it before finishing. onCreate binds the views and requests camera permission
 * through PermissionHelper. The grant or deny callback sets cameraActive, which onResume and
 * onPause read to start and stop the scanner. A scan arrives through handleResult and a typed code
 * through the button or the keyboard action, and every route ends in openMainWithBarcode.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.zxing.Result
import com.velvania.shopper.MainActivity
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.custom_views.FontManager
import com.velvania.storeexpress.R

import es.dmoral.toasty.Toasty

import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeScannerActivity : Activity(), ZXingScannerView.ResultHandler {
    /**
     * Called by the scanner view, which gets this activity as its handler in onResume. It shows
     * the decoded text in red, then opens the main screen after 100 ms, so the value stays visible
     * briefly before the activity finishes.
     */
    override fun handleResult(rawResult: Result) {
        val resultText = rawResult.text

        barcodeEditText?.setText(resultText)
        barcodeEditText?.setTextColor(Color.RED)

        Handler().postDelayed({
            openMainWithBarcode(resultText)
        }, 100)
    }

    private var scannerView: ZXingScannerView? = null
    private var barcodeEditText: EditText? = null
    private var manualButton: Button? = null
    private var manualLayout: RelativeLayout? = null
    /**
     * Set only by the two permission callbacks. It stays false until camera permission is granted,
     * so without the permission onResume and onPause never touch the scanner.
     */
    private var cameraActive: Boolean = false

    /**
     * Request code handed to the permission helper; Android passes the same code back to
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode: Int = 3

    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null

    private val activity = this

    /**
     * The deny and grant actions are property initializers, so they already exist when
     * requestCameraPermission runs from here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner_layout)

        scannerView = findViewById<View>(R.id.barcode_scanner) as ZXingScannerView
        manualButton = findViewById<View>(R.id.manuel_barcode_button) as Button
        barcodeEditText = findViewById<View>(R.id.barcode_edittext) as EditText
        manualLayout = findViewById<View>(R.id.manuel_barcode_layout) as RelativeLayout

        manualButton?.typeface = FontManager.getPrimaryFont()
        barcodeEditText?.typeface = FontManager.getTitleFont()
        requestCameraPermission()
    }

    override fun onResume() {
        super.onResume()

        // The camera starts here, not in the grant callback, so after a grant it begins on the
        // next resume. The result handler is attached again on each resume.
        if (cameraActive) {
            scannerView?.setResultHandler(this)
            scannerView?.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()

        if (cameraActive) {
            scannerView?.stopCamera()
        }
    }

    /**
     * Hands the result to the builder created in requestCameraPermission so it can run
     * onDenyAction or onGrantAction.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every path ends here. The code is sent to both analytics calls and passed to MainActivity
     * under the "barcode" extra. finish removes the scanner from the back stack.
     */
    private fun openMainWithBarcode(barcode: String) {
        InsiderAnalytics.trackSearch(barcode)

        val startScreenIntent = Intent(this, MainActivity::class.java)
        startScreenIntent.putExtra("barcode", barcode)

        AnalyticsLogger.logSearch(AnalyticsLogger.SearchData(barcode, "barkod_arama"))

        startActivity(startScreenIntent)

        finish()
    }

    private fun requestCameraPermission() {
        permissionBuilder = PermissionHelper.with(activity)
                .build(Manifest.permission.CAMERA)
                .onPermissionsDenied(onDenyAction)
                .onPermissionsGranted(onGrantAction)
                .request(permissionRequestCode)

        // The listeners are bound right after the request is made, whatever the request's outcome.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        manualButton?.setOnClickListener {
            if (isValidBarcode(barcodeEditText?.text.toString())) {
                openMainWithBarcode(barcodeEditText?.text.toString())
            } else {
                Toasty.warning(activity, getString(R.string.must_enter_valid_barcode), Toast.LENGTH_SHORT).show()
            }
        }

        // Opens the main screen with the field's current text as it is. Returning false leaves the
        // action unconsumed, so the editor's default handling still runs.
        barcodeEditText?.setOnEditorActionListener { textView, i, keyEvent ->
            openMainWithBarcode(barcodeEditText?.text.toString())
            false
        }
    }

    /**
     * Only the length is checked: "1234" passes and "123" fails.
     */
    private fun isValidBarcode(barcode: String): Boolean {
        return barcode.length > 3
    }

    /**
     * Any denial turns the camera off, but only a permanent denial closes the screen; after a
     * temporary denial the activity stays open.
     */
    private val onDenyAction = object : OnDenyAction {
        override fun call(requestCode: Int, isPermanentlyDenied: Boolean) {
            cameraActive = false

            if (isPermanentlyDenied) {
                finish()
            }
        }
    }

    /**
     * A grant enables the camera for onResume and makes the manual entry layout visible.
     */
    private val onGrantAction = object : OnGrantAction {
        override fun call(requestCode: Int) {
            cameraActive = true
            manualLayout?.visibility = View.VISIBLE
        }
    }
}
