/*
 * Runs the broadcast permissions screen as a small state machine. It posts one-shot Event requests
 * to the view: check overlays, check or request runtime permissions, and request screen capture.
 * The view reports results back through the callback methods. The init block starts both checks at
 * once, and updateScreenCaptureStatus waits until both have answered before it either requests
 * screen capture or shows the UI. LiveData carries the statuses out, while canDrawOverlays,
 * permissionState and the checked flags hold the state the callbacks share.
 */
package com.mirevio.mirevio.broadcast

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.content.pm.PackageManager

import com.mirevio.mirevio.R
import com.mirevio.mirevio.arch.Event

import io.reactivex.disposables.CompositeDisposable

class BroadcastPermissionsViewModel : ViewModel() {

  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * This value is cached so shouldEnableScreenCaptureOption can combine it with permissionState.
   */
  private var canDrawOverlays: Boolean = false
  val drawOverlaysStatus = MutableLiveData<Boolean>()
  val drawOverlaysCheckEvent = MutableLiveData<Event<Any>>()
  val drawOverlaysRequestEvent = MutableLiveData<Event<Any>>()

  val permissionsStatus = MutableLiveData<PermissionState>()
  val permissionsCheckEvent = MutableLiveData<Event<List<String>>>()
  private val permissionRationaleCheckEvent = MutableLiveData<Event<List<String>>>()
  val showRequestPermissionRationaleCheck: MutableLiveData<Event<List<String>>>
    get() = permissionRationaleCheckEvent
  val permissionsRequestEvent = MutableLiveData<Event<List<String>>>()
  val openAppSettingsEvent = MutableLiveData<Event<Any>>()

  val screenCaptureOptionStatus = MutableLiveData<Boolean>()
  val screenCaptureRequestEvent = MutableLiveData<Event<Any>>()
  val mediaProjectionExceptionEvent = MutableLiveData<Event<Any>>()

  val showUiEvent = MutableLiveData<Event<Any>>()

  val gtfoEvent = MutableLiveData<Event<Any>>()

  /**
   * Carries the capture result code and data intent for the view to start the broadcast with, and
   * is posted only for RESULT_OK.
   */
  val startBroadcastServiceEvent = MutableLiveData<Event<Pair<Int, Intent?>>>()

  val showToastEvent = MutableLiveData<Event<Int>>()

  /**
   * MISSING means not granted but still requestable. DENIED means some permission reported no
   * rationale after refusal, so the only route left is app settings.
   */
  private var permissionState: PermissionState = PermissionState.MISSING

  /**
   * Both checked flags gate updateScreenCaptureStatus. hasShownUi decides whether a fully allowed
   * state requests screen capture at once or only shows the UI.
   */
  private var drawOverlaysChecked = false
  private var permsChecked = false
  private var hasShownUi = false

  /**
   * The two checks are posted together, and their answers may return in either order.
   */
  init {
    drawOverlaysCheckEvent.postValue(Event(Any()))
    permissionsCheckEvent.postValue(Event(REQUIRED_PERMISSIONS))
  }

  fun onDrawOverlaysChecked(canDrawOverlays: Boolean) {
    drawOverlaysChecked = true
    updateDrawOverlaysStatus(canDrawOverlays)
    updateScreenCaptureStatus()
  }

  private fun updateDrawOverlaysStatus(canDrawOverlays: Boolean) {
    this.canDrawOverlays = canDrawOverlays
    println("vm> posting draw overlays status: $canDrawOverlays")
    drawOverlaysStatus.postValue(canDrawOverlays)
  }

  private fun updateScreenCaptureStatus() {
    // For example, if overlays have been checked but permissions have not, nothing is posted here;
    // the later onPermissionsChecked call runs this again.
    if (!drawOverlaysChecked || !permsChecked) return
    val enableScreenCapture = shouldEnableScreenCaptureOption()
    // On a first pass where everything is allowed, the capture prompt is posted instead of the UI.
    // After onUiShown, the UI is shown with the option enabled.
    if (enableScreenCapture && !hasShownUi) {
      screenCaptureRequestEvent.postValue(Event(Any()))
      return
    }

    showUiEvent.postValue(Event(Any()))
    screenCaptureOptionStatus.postValue(enableScreenCapture)
  }

  fun onDrawOverlaysRequested() {
    drawOverlaysRequestEvent.postValue(Event(Any()))
  }

  fun onDrawOverlaysRequestResult(canDrawOverlays: Boolean) {
    updateDrawOverlaysStatus(canDrawOverlays)
    updateScreenCaptureStatus()
  }

  fun onDrawOverlayRequestUnfulfilled() {
    showToastEvent.postValue(Event(R.string.error_draw_overlay_request_unfulfilled))
  }

  /**
   * Map values are PackageManager grant codes. Any denied entry gives MISSING, never DENIED, so a
   * first request stays possible, and an empty map counts as ALLOWED.
   */
  fun onPermissionsChecked(permissions: Map<String, Int>) {
    permsChecked = true
    val missingPermissions = ArrayList<String>()
    for (entry in permissions) {
      if (entry.value == PackageManager.PERMISSION_DENIED) {
        missingPermissions.add(entry.key)
      }
    }
    permissionState = when (missingPermissions.isEmpty()) {
      true -> PermissionState.ALLOWED
      false -> PermissionState.MISSING
    }
    permissionsStatus.postValue(permissionState)
    updateScreenCaptureStatus()
  }

  /**
   * ALLOWED needs nothing. DENIED sends the user to app settings instead of the request dialog.
   */
  fun onPermissionsRequested() {
    when (permissionState) {
      PermissionState.MISSING -> permissionsRequestEvent.postValue(Event(REQUIRED_PERMISSIONS))
      PermissionState.DENIED -> openAppSettingsEvent.postValue(Event(Any()))
      else -> {
      }
    }
  }

  /**
   * grantResults is read by the same index as permissions, so it must be at least as long. On any
   * refusal the state is left as it was, and only the refused permissions go to the rationale
   * check.
   */
  fun onPermissionsRequestResult(permissions: Array<out String>, grantResults: IntArray) {
    val missingPermissions = ArrayList<String>()
    permissions.forEachIndexed { index, permission ->
      if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
        missingPermissions.add(permission)
      }
    }
    when (missingPermissions.isEmpty()) {
      true -> {
        permissionState = PermissionState.ALLOWED
        permissionsStatus.postValue(permissionState)
        updateScreenCaptureStatus()
      }
      false -> permissionRationaleCheckEvent.postValue(Event(missingPermissions))
    }
  }

  /**
   * One false flag is enough for DENIED, so {CAMERA: true, RECORD_AUDIO: false} gives DENIED.
   * Neither outcome is ALLOWED, and updateScreenCaptureStatus is not rerun.
   */
  fun onShowRequestPermissionRationaleChecked(missingPermissionMap: Map<String, Boolean>) {
    var denied = false
    for ((_, shouldShowRequestPermission) in missingPermissionMap) {
      if (!shouldShowRequestPermission) denied = true
    }
    permissionState = if (denied) PermissionState.DENIED else PermissionState.MISSING
    permissionsStatus.postValue(permissionState)
  }

  private fun shouldEnableScreenCaptureOption(): Boolean {
    return canDrawOverlays && permissionState == PermissionState.ALLOWED
  }

  fun onScreenCaptureRequested() {
    screenCaptureRequestEvent.postValue(Event(Any()))
  }

  /**
   * A cancelled or failed prompt shows the UI with the capture option enabled, so the user can ask
   * again.
   */
  fun onScreenCaptureRequestResult(resultCode: Int, data: Intent?) {
    if (resultCode != Activity.RESULT_OK) {
      showUiEvent.postValue(Event(Any()))
      screenCaptureOptionStatus.postValue(true)
      return
    }
    startBroadcastServiceEvent.postValue(Event(Pair(resultCode, data)))
  }

  fun onMediaProjectionException() {
    mediaProjectionExceptionEvent.postValue(Event(Any()))
  }

  fun onUiShown() {
    hasShownUi = true
  }

  fun onGtfoRequested() {
    gtfoEvent.postValue(Event(Any()))
  }

  override fun onCleared() {
    disposables.dispose()
  }

  /**
   * The same camera and microphone list is sent with both the check event and the request event.
   */
  companion object {
    val REQUIRED_PERMISSIONS = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
  }

  enum class PermissionState {
    ALLOWED,
    MISSING,
    DENIED
  }

}
