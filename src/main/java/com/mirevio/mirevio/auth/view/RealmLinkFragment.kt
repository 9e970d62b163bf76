/*
 * Lists the realms the user can link and turns the auth view model's one-shot events into AppAuth
 * browser flows, token requests, dialogs and toasts. Data flows from the view model's LiveData
 * into the RecyclerView adapter, and browser results come back through onActivityResult to the
 * view model. The view model and authorization service are shared fields set up in
 * onActivityCreated, so viewModelFactory must be assigned before that runs and onActivityResult
 * depends on it having run.
 */
package com.mirevio.mirevio.auth.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Toast

import timber.log.Timber as appLog

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.arch.Event
import com.mirevio.mirevio.arch.Resource
import com.mirevio.mirevio.arch.Status
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.AuthViewModelFactory
import com.mirevio.mirevio.auth.model.FbPage
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmInfo
import com.mirevio.mirevio.auth.model.RealmUser

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest

class RealmLinkFragment : MirevioFragment() {
    companion object {
        /**
         * Sent with the browser intent and matched in onActivityResult to tell a first link from a
         * re-authorization; both pass the same intent checks there.
         */
        const val LINK_REQUEST_CODE = 40961
        const val REAUTH_REQUEST_CODE = 40962
    }

    /**
     * Read once in onActivityCreated; if it has not been assigned by then, the lateinit access
     * throws.
     */
    lateinit var viewModelFactory: AuthViewModelFactory

    private lateinit var viewModel: AuthViewModel
    private lateinit var authService: AuthorizationService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_realm_link, container, false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created for each activity attach, releasing any earlier one, and the last is released in
        // onDestroy, so the token request and browser intents below always use a live service.
        if (::authService.isInitialized) authService.dispose()
        authService = AuthorizationService(requireActivity())

        // Scoped to the activity rather than the fragment, so the same AuthViewModel instance is
        // returned to anything else asking this activity and it outlives the fragment's view.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(AuthViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.list_realm).apply {
            // The update methods below cast this adapter back to RealmLinkAdapter, so they rely on
            // this being the adapter set here.
            adapter = RealmLinkAdapter(viewModel)

            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.list_divider_realm)!!)
            })
        }

        // Observing with the view's lifecycle removes these observers when the view is destroyed,
        // so a recreated view does not stack duplicate observers on the same LiveData.
        viewModel.getRealmInfoListLiveData().observe(viewLifecycleOwner!!, Observer<Resource<List<RealmInfo>>> {
            it?.let { resource -> updateRealmInfoList(resource) }
        })

        viewModel.getRealmUsersLiveData().observe(viewLifecycleOwner!!, Observer<Resource<List<RealmUser>>> {
            it?.let { resource -> updateRealmUsers(resource) }
        })

        viewModel.getFbPagesLiveData().observe(viewLifecycleOwner!!, Observer<Resource<List<FbPage>>> {
            it?.let { resource -> updateFbPages(resource) }
        })

        viewModel.linkRequestEvent.observe(viewLifecycleOwner!!, Observer<Event<AuthorizationRequest>> {
            // Only a non-null result from maybeGetContent() starts the browser, so a null event or
            // null content opens nothing.
            it?.maybeGetContent()?.let { request ->
                authService.getAuthorizationRequestIntent(request).apply {
                    // The browser's answer returns to onActivityResult under LINK_REQUEST_CODE.
                    startActivityForResult(this, LINK_REQUEST_CODE)
                }
            }
        })

        viewModel.linkTokenRequestEvent.observe(viewLifecycleOwner!!, Observer<Event<TokenRequest>> {
            it?.maybeGetContent()?.let { request ->
                authService.performTokenRequest(request) { newResponse, newException ->
                    viewModel.onLinkTokenResponse(newResponse, newException)
                }
            }
        })

        viewModel.reAuthRequestEvent.observe(viewLifecycleOwner!!, Observer<Event<AuthorizationRequest>> {
            it?.maybeGetContent()?.let { request ->
                authService.getAuthorizationRequestIntent(request).apply {
                    // Same browser path as linking, but tagged so onActivityResult routes it to
                    // onReAuthResponse.
                    startActivityForResult(this, REAUTH_REQUEST_CODE)
                }
            }
        })

        viewModel.showUnlinkDeniedEvent.observe(viewLifecycleOwner!!, Observer<Event<Realm>> {
            it?.maybeGetContent()?.let {
                AlertDialog.Builder(requireActivity()).apply {
                    setTitle(R.string.unlink_denied_dialog_title)
                    setMessage(R.string.unlink_denied_dialog_message)
                    // Not cancelable, so the dialog closes only through the OK button.
                    setCancelable(false)
                    setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                }.create().show()
            }
        })

        viewModel.showUnlinkConfirmationEvent.observe(viewLifecycleOwner!!, Observer<Event<RealmUser>> {
            it?.maybeGetContent()?.let { user ->
                AlertDialog.Builder(requireActivity()).apply {
                    setTitle(R.string.unlink_confirm_dialog_title)
                    // The realm is appended through its string form after a single space.
                    setMessage(getString(R.string.unlink_confirm_dialog_message) + " " + user.realm)
                    setCancelable(true)
                    setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
                        viewModel.unlinkConfirmed(user)
                        dialog.dismiss()
                    }
                    setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                }.create().show()
            }
        })

        viewModel.showFbDestinationsEvent.observe(viewLifecycleOwner!!, Observer<Event<List<FbPage>>> {
            it?.maybeGetContent()?.let { fbPages ->
                AlertDialog.Builder(requireActivity(), R.style.FbPageDialog).apply {
                    // The ArrayAdapter fills R.id.fb_page_name with each page's string form; which
                    // is the tapped row's index into the same fbPages list, so tapping the third
                    // row passes 2.
                    setAdapter(ArrayAdapter(requireActivity(), R.layout.layout_item_fb_page, R.id.fb_page_name, fbPages)) { dialog: DialogInterface, which: Int ->
                        viewModel.onFbPageSelected(which, fbPages)
                        dialog.dismiss()
                    }
                    setCancelable(true)
                }.create().show()
            }
        })

        viewModel.errorMessageEvent.observe(viewLifecycleOwner!!, Observer<Event<Int>> {
            // makeText with an Int treats msgId as a string resource id.
            it?.maybeGetContent()?.let { msgId -> Toast.makeText(requireActivity(), msgId, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * Each status shows exactly one of the loading container, the error container or the list. On
     * SUCCESS with null data the list is shown again without being resubmitted, so it keeps its
     * previous contents.
     */
    private fun updateRealmInfoList(resource: Resource<List<RealmInfo>>) {
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let { realms ->
                    (requireView().findViewById<RecyclerView>(R.id.list_realm).adapter as RealmLinkAdapter).submitList(realms)
                }
                // INVISIBLE rather than GONE, so the hidden views keep their layout space and the
                // screen does not reflow when the state changes.
                requireView().findViewById<FrameLayout>(R.id.loading_state_container).visibility = View.INVISIBLE
                requireView().findViewById<FrameLayout>(R.id.error_state_container).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.list_realm).visibility = View.VISIBLE
            }

            Status.LOADING -> {
                requireView().findViewById<FrameLayout>(R.id.loading_state_container).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.error_state_container).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.list_realm).visibility = View.INVISIBLE
            }

            Status.ERROR -> {
                requireView().findViewById<FrameLayout>(R.id.loading_state_container).visibility = View.INVISIBLE
                requireView().findViewById<FrameLayout>(R.id.error_state_container).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.list_realm).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Users arrive separately from the realm list and are pushed into the same adapter; ERROR
     * clears them with null, while LOADING leaves the last value in place.
     */
    private fun updateRealmUsers(resource: Resource<List<RealmUser>>) {
        when (resource.status) {
            Status.SUCCESS -> (requireView().findViewById<RecyclerView>(R.id.list_realm).adapter as RealmLinkAdapter).setRealmUsers(resource.data)

            Status.ERROR -> (requireView().findViewById<RecyclerView>(R.id.list_realm).adapter as RealmLinkAdapter).setRealmUsers(null)

            Status.LOADING -> {}
        }
    }

    /**
     * Same pattern as updateRealmUsers: ERROR clears the pages with null and LOADING keeps the
     * previous ones.
     */
    private fun updateFbPages(resource: Resource<List<FbPage>>) {
        when (resource.status) {
            Status.SUCCESS -> (requireView().findViewById<RecyclerView>(R.id.list_realm).adapter as RealmLinkAdapter).setFbPages(resource.data)

            Status.ERROR -> (requireView().findViewById<RecyclerView>(R.id.list_realm).adapter as RealmLinkAdapter).setFbPages(null)

            Status.LOADING -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            LINK_REQUEST_CODE,
            REAUTH_REQUEST_CODE -> {
                // A null intent, or one with neither data nor an exception, ends here, and the view
                // model is not told about it.
                if (intent == null) {
                    appLog.e("RealmLinkFragment::onActivityResult(), intent == null")
                    return
                }
                // AuthorizationException.fromIntent returns null when the intent carries no
                // exception extra, so this returns early only when there is neither a redirect URI
                // nor an error.
                if (intent.data == null && AuthorizationException.fromIntent(intent) == null) {
                    appLog.w("No link response data")
                    return
                }

                // Both are parsed from the same intent; first is the response and second the
                // exception, and either may be null, which the view model receives as-is.
                Pair(AuthorizationResponse.fromIntent(intent), AuthorizationException.fromIntent(intent))
                        .apply {
                            when (requestCode) {
                                LINK_REQUEST_CODE -> viewModel.onLinkResponse(first, second)
                                REAUTH_REQUEST_CODE -> viewModel.onReAuthResponse(first, second)
                            }
                        }
            }

            else -> {
                // Any other request code is only logged here.
                appLog.i("Unexpected request code")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the service created by the last onActivityCreated call.
        authService.dispose()
    }
}
