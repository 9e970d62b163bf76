/*
 * Shows the outcome of an eligibility application by observing applicationData on the
 * activity-scoped EligibilityViewModel. The result is inflated into a single ViewStub. CREATED,
 * PENDING_REVIEW and PENDING_MINOR_APPROVAL lead to a pending layout. Every other state, including
 * a null application, leads to a rejection layout chosen by the reason code of the last event.
 * Buttons in the inflated layout call back into the view model's CTA or close handlers.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.EligibilityViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory
import com.mirevio.mirevio.studio.model.Application

import javax.inject.Inject

class EligibilityStatusFragment : MirevioFragment() {

  companion object {
    fun get(): EligibilityStatusFragment {
      return EligibilityStatusFragment()
    }
  }

  @Inject
  lateinit var viewModelFactory: StudioViewModelFactory

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_eligibility_status, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val viewModel =
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(EligibilityViewModel::class.java)
    viewModel.applicationData.observe(viewLifecycleOwner!!, Observer { application ->
      requireView().findViewById<ViewStub>(R.id.status_view_stub) ?: return@Observer

      // A null application falls to the else branch and, with no reason code, gets the generic
      // rejected layout.
      when (application?.state) {
        Application.State.CREATED, Application.State.PENDING_REVIEW ->
          inflatePendingScreen(viewModel, R.layout.layout_eligibility_status_pending)
        Application.State.PENDING_MINOR_APPROVAL ->
          inflatePendingScreen(viewModel, R.layout.layout_eligibility_status_teen)
        else -> inflateRejectionScreen(viewModel, application)
      }
    })
  }

  private fun inflatePendingScreen(model: EligibilityViewModel, layoutId: Int) {
    requireView().findViewById<ViewStub>(R.id.status_view_stub).apply {
      // Uses an inflater built from the fragment's context for the layout that replaces the stub.
      layoutInflater = LayoutInflater.from(context)
      layoutResource = layoutId
    }

    val view = requireView().findViewById<ViewStub>(R.id.status_view_stub).inflate()

    // Safe calls let a layout omit the button or close view; a missing view simply gets no
    // listener.
    view.findViewById<View>(R.id.button)?.setOnClickListener {
      model.onEligibilityStatusCtaClicked()
    }
    view.findViewById<View>(R.id.close)?.setOnClickListener {
      model.onEligibilityStatusCloseClicked()
    }
  }

  private fun inflateRejectionScreen(model: EligibilityViewModel, application: Application?) {
    requireView().findViewById<ViewStub>(R.id.status_view_stub).apply {
      layoutInflater = LayoutInflater.from(this@EligibilityStatusFragment.context)
    }

    val code = application?.lastEventData?.code

    // A null code, from a null application or a missing lastEventData, selects the generic
    // rejected layout.
    val layoutId = when (code) {
      Application.ReasonCode.UNDER_13 -> R.layout.layout_eligibility_status_underage
      Application.ReasonCode.COUNTRY -> R.layout.layout_eligibility_status_not_murca
      else -> R.layout.layout_eligibility_status_rejected
    }

    requireView().findViewById<ViewStub>(R.id.status_view_stub).apply {
      layoutResource = layoutId
    }

    val view = requireView().findViewById<ViewStub>(R.id.status_view_stub).inflate()

    view.findViewById<View>(R.id.button)?.setOnClickListener {
      // For UNDER_13 and COUNTRY the button acts as the CTA; for any other reason it behaves like
      // close.
      if (code == Application.ReasonCode.COUNTRY || code == Application.ReasonCode.UNDER_13) {
        model.onEligibilityStatusCtaClicked()
      } else {
        model.onEligibilityStatusCloseClicked()
      }
    }
    view.findViewById<View>(R.id.close)?.setOnClickListener {
      model.onEligibilityStatusCloseClicked()
    }
  }
}
