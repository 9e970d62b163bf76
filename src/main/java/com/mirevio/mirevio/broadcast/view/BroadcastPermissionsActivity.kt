/*
 * Works as a bridge between the view model and Android: each observer acts only when
 * maybeGetContent yields content, performs the matching platform call (settings screens,
 * permission dialogs, the screen capture prompt, toasts) and reports the outcome back through an
 * on...Checked or on...Result method of the same view model. Answers from started activities
 * return through onActivityResult and are routed by the request codes in the companion object.
 * Runtime permission answers take the separate onRequestPermissionsResult path.
 */
package com.mirevio.mirevio.broadcast.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.widget.Toast

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel
import com.mirevio.mirevio.broadcast.BroadcastService2
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory

import javax.inject.Inject

/**
 * Entry of the go-live flow. It gets the overlay, camera and microphone permissions and the screen
 * capture grant that the view model asks for, then starts BroadcastService2 and closes. The
 * screen itself is BroadcastPermissionsFragment, shown only when the user has something to allow.
 */
class BroadcastPermissionsActivity : MirevioActivity() {
    /**
     * Read in onCreate to build the view model, so it has to be injected before then.
     */
    @Inject
    lateinit var viewModelFactory: BroadcastViewModelFactory

    /**
     * Assigned in onCreate before any observer is registered; every observer and both result
     * callbacks use it.
     */
    private lateinit var viewModel: BroadcastPermissionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the fragment gets the same view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BroadcastPermissionsViewModel::class.java)

        viewModel.drawOverlaysCheckEvent.observe(this, Observer {
            // The check is answered right away with the current overlay state, without asking the
            // user.
            it?.maybeGetContent()?.let { viewModel.onDrawOverlaysChecked(canDrawOverlays()) }
        })

        viewModel.drawOverlaysRequestEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                // The package URI opens the overlay settings page of this app only; the answer
                // arrives in onActivityResult under DRAW_OVERLAYS_REQUEST_CODE.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                try {
                    startActivityForResult(intent, DRAW_OVERLAYS_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    // No activity handles the settings action on this device, so the request is
                    // reported as unfulfilled instead of waiting for a result.
                    viewModel.onDrawOverlayRequestUnfulfilled()
                }
            }
        })

        viewModel.permissionsCheckEvent.observe(this, Observer {
            // Each permission maps to PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as
            // checkSelfPermission reports it.
            it?.maybeGetContent()?.let { permissions -> viewModel.onPermissionsChecked(checkPermissions(permissions)) }
        })

        viewModel.permissionsRequestEvent.observe(this, Observer {
            it?.maybeGetContent()?.let { permissions ->
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), PERMISSIONS_REQUEST_CODE)
            }
        })

        // Tells a plain refusal (asking again shows the dialog) from "don't ask again".
        viewModel.showRequestPermissionRationaleCheck.observe(this, Observer {
            it?.maybeGetContent()?.let { permissions ->
                val rationaleMap = HashMap<String, Boolean>()
                for (permission in permissions) {
                    rationaleMap[permission] = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                }
                viewModel.onShowRequestPermissionRationaleChecked(rationaleMap)
            }
        })

        viewModel.openAppSettingsEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                // On return, the required permissions are checked again in onActivityResult, since
                // the user may have changed them there.
                startActivityForResult(intent, APP_SETTINGS_REQUEST_CODE)
            }
        })

        viewModel.screenCaptureRequestEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                val mgr = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                try {
                    // The user's choice comes back as resultCode and data under
                    // SCREEN_CAPTURE_REQUEST_CODE.
                    startActivityForResult(mgr.createScreenCaptureIntent(), SCREEN_CAPTURE_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    viewModel.onMediaProjectionException()
                }
            }
        })

        viewModel.mediaProjectionExceptionEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                Toast.makeText(this, R.string.broadcast_permission_screen_capture_error, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.startBroadcastServiceEvent.observe(this, Observer {
            // The pair holds the screen capture result code and its data intent, which the service
            // needs to obtain the projection.
            it?.maybeGetContent()?.let { (resultCode, data) ->
                startService(BroadcastService2.getStartIntent(this, resultCode, data))
                // The broadcast lives in the service's overlay from here on.
                finish()
            }
        })

        viewModel.showToastEvent.observe(this, Observer {
            // msgId is a string resource id.
            it?.maybeGetContent()?.let { msgId -> Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show() }
        })

        viewModel.gtfoEvent.observe(this, Observer {
            it?.maybeGetContent()?.let { finish() }
        })

        // After recreation the fragment manager restores the fragment, so only the first creation
        // adds it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, BroadcastPermissionsFragment())
                    .commit()
        }
    }

    private fun canDrawOverlays(): Boolean {
        // Before API 23 the overlay permission is granted at install time, so there is nothing to
        // check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
    }

    private fun checkPermissions(permissions: List<String>): Map<String, Int> {
        // An empty list gives an empty map.
        val result = HashMap<String, Int>()
        for (permission in permissions) {
            result[permission] = ContextCompat.checkSelfPermission(this, permission)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            DRAW_OVERLAYS_REQUEST_CODE -> {
                // The settings screen reports no result, so the permission is read again.
                val canDrawOverlays = canDrawOverlays()
                // Denial is reported twice: first as the result, then as an unfulfilled request.
                viewModel.onDrawOverlaysRequestResult(canDrawOverlays)
                if (!canDrawOverlays) {
                    viewModel.onDrawOverlayRequestUnfulfilled()
                }
            }
            // The settings screen reports no result either, so resultCode is ignored and the
            // required permissions are read afresh.
            APP_SETTINGS_REQUEST_CODE ->
                viewModel.onPermissionsChecked(checkPermissions(BroadcastPermissionsViewModel.REQUIRED_PERMISSIONS))
            // Whether the grant succeeded is left to the view model, which receives the raw result
            // code and data.
            SCREEN_CAPTURE_REQUEST_CODE -> viewModel.onScreenCaptureRequestResult(resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request reports no permissions, which would count as all granted.
        if (requestCode == PERMISSIONS_REQUEST_CODE && permissions.isNotEmpty()) {
            // grantResults is parallel to permissions, index by index.
            viewModel.onPermissionsRequestResult(permissions, grantResults)
        }
    }

    companion object {
        /**
         * Request codes stay within 16 bits, as FragmentActivity requires.
         */
        private const val DRAW_OVERLAYS_REQUEST_CODE = 0x301
        private const val PERMISSIONS_REQUEST_CODE = 0x302
        private const val APP_SETTINGS_REQUEST_CODE = 0x303
        private const val SCREEN_CAPTURE_REQUEST_CODE = 0x304

        fun getStartIntent(context: Context): Intent {
            // The intent carries no extras; the view model decides what to ask for.
            return Intent(context, BroadcastPermissionsActivity::class.java)
        }
    }
}
