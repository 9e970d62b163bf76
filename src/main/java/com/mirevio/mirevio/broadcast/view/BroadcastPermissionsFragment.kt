package com.mirevio.mirevio.broadcast.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory

import javax.inject.Inject

/**
 * The go-live checklist: one button per missing grant, then the screen capture button. It stays
 * hidden until the view model asks for it, so a user who has granted everything never sees it.
 * The requests themselves run in BroadcastPermissionsActivity.
 */
class BroadcastPermissionsFragment : MirevioFragment() {
    @Inject
    lateinit var viewModelFactory: BroadcastViewModelFactory

    private lateinit var viewModel: BroadcastPermissionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_broadcast_permissions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.visibility = View.INVISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, which runs the requests this screen starts.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(BroadcastPermissionsViewModel::class.java)

        val root = view!!
        val overlayButton = root.findViewById<Button>(R.id.permission_overlay)
        val cameraMicButton = root.findViewById<Button>(R.id.permission_camera_mic)
        val screenCaptureButton = root.findViewById<Button>(R.id.permission_screen_capture)

        overlayButton.setOnClickListener { viewModel.onDrawOverlaysRequested() }
        cameraMicButton.setOnClickListener { viewModel.onPermissionsRequested() }
        screenCaptureButton.setOnClickListener { viewModel.onScreenCaptureRequested() }
        root.findViewById<View>(R.id.permissions_close).setOnClickListener { viewModel.onGtfoRequested() }

        // Until a status arrives nothing can be started.
        screenCaptureButton.isEnabled = false

        // A granted step is done, so its button is disabled.
        viewModel.drawOverlaysStatus.observe(viewLifecycleOwner!!, Observer<Boolean> {
            it?.let { canDrawOverlays -> overlayButton.isEnabled = !canDrawOverlays }
        })

        viewModel.permissionsStatus.observe(viewLifecycleOwner!!, Observer<BroadcastPermissionsViewModel.PermissionState> {
            it?.let { state ->
                cameraMicButton.isEnabled = state != BroadcastPermissionsViewModel.PermissionState.ALLOWED
                // Once denied for good, the button leads to the app settings instead.
                cameraMicButton.setText(if (state == BroadcastPermissionsViewModel.PermissionState.DENIED)
                    R.string.broadcast_permission_camera_mic_settings
                else
                    R.string.broadcast_permission_camera_mic)
            }
        })

        viewModel.screenCaptureOptionStatus.observe(viewLifecycleOwner!!, Observer<Boolean> {
            it?.let { enabled -> screenCaptureButton.isEnabled = enabled }
        })

        viewModel.showUiEvent.observe(viewLifecycleOwner!!, Observer {
            it?.maybeGetContent()?.let {
                root.visibility = View.VISIBLE
                viewModel.onUiShown()
            }
        })
    }
}
