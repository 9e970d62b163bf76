/*
 * Shows a looping splash video behind a sign-in button and runs an AppAuth authorization flow
 * through an AuthViewModel. A tap asks the ViewModel for an auth request. The fragment observes
 * the ViewModel's events, launches the browser intent, and passes the result from onActivityResult
 * back to the ViewModel. It then runs the token exchange the ViewModel emits and returns the
 * response. The MediaPlayer is created in onAttach, bound to the TextureView's surface once one
 * exists, started on resume, paused on pause, and released in onDestroy along with the surface and
 * the AuthorizationService. viewModelFactory must be assigned before onActivityCreated.
 */
package com.mirevio.mirevio.auth.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.mirevio.mirevio.R
import com.mirevio.mirevio.analytics.AnalyticsHelper
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.AuthViewModelFactory

import android.widget.Button
import android.widget.TextView

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

import timber.log.Timber

class AuthFragment : MirevioFragment() {
    companion object {
        /**
         * 10 shl 12 is 40960, which fits in the lower 16 bits that support-library fragments allow
         * for request codes; onActivityResult matches on it.
         */
        const val AUTH_REQUEST_CODE = 10 shl 12
    }

    /**
     * Stays null if MediaPlayer.create fails, so every use goes through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's current SurfaceTexture and is kept so it can be released when a new
     * texture arrives and on destroy.
     */
    private var videoSurface: Surface? = null

    // The views of R.layout.fragment_auth, looked up in the fragment's view when used.
    private val tos_n_privacy_policy: TextView get() = view!!.findViewById(R.id.tos_n_privacy_policy)
    /**
     * Each getter dereferences view!!, so using these before onCreateView or after the view is
     * destroyed throws.
     */
    private val splash_video_view: TextureView get() = view!!.findViewById(R.id.splash_video_view)
    private val auth: Button get() = view!!.findViewById(R.id.auth)

    /**
     * Has no default; it is first read in onActivityCreated, so it must be set before then.
     */
    lateinit var viewModelFactory: AuthViewModelFactory
    private lateinit var viewModel: AuthViewModel
    private lateinit var authService: AuthorizationService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mediaPlayer = MediaPlayer.create(activity!!, R.raw.signin_splash_video)

        if (mediaPlayer == null)
            Timber.w("AuthFragment - mediaPlayer == null")

        // Set only when creation succeeded, so the video restarts instead of stopping at its end.
        mediaPlayer?.isLooping = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_auth, container, false)

        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tos_n_privacy_policy.movementMethod = LinkMovementMethod.getInstance()
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        splash_video_view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                surface ?: return
                val newSurface = Surface(surface)
                // The player is pointed at the new surface before the old one is released, so it
                // never draws into a released Surface.
                mediaPlayer?.setSurface(newSurface)
                videoSurface?.release()
                videoSurface = newSurface
            }

        }
        val context = activity!!
        authService = AuthorizationService(context)
        // Scoped to the activity, so the ViewModel is shared with it and outlives recreation of
        // this fragment.
        viewModel = ViewModelProviders.of(context, viewModelFactory).get(AuthViewModel::class.java)
        // Each observer acts only when maybeGetContent yields a value; with no browser to handle
        // the intent, the user gets a toast instead of a crash.
        viewModel.authRequestEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                try {
                    val authIntent = authService.getAuthorizationRequestIntent(it)
                    startActivityForResult(authIntent, AUTH_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity!!, R.string.auth_error_no_chrome, Toast.LENGTH_LONG).show()
                    Timber.w(e)
                }
            }
        })
        viewModel.tokenRequestEvent.observe(this, Observer {
            it?.maybeGetContent()?.let {
                // The response and exception are passed unchanged to viewModel.onTokenResponse.
                authService.performTokenRequest(it, object : AuthorizationService.TokenResponseCallback {
                    override fun onTokenRequestCompleted(resp: TokenResponse?, ex: AuthorizationException?) {
                        viewModel.onTokenResponse(resp, ex)
                    }
                })
            }
        })
        // The event's content is ignored: any emission disables the button and shows the waiting
        // label.
        viewModel.authFlowCompleteEvent.observe(this, Observer {
            auth.isEnabled = false
            auth.setText(R.string.btn_auth_cta_wait)
        })
        viewModel.errorMessageEvent.observe(this, Observer {
            it?.maybeGetContent()?.let { resourceIdToMessage ->
                Toast.makeText(activity!!, resourceIdToMessage, Toast.LENGTH_SHORT).show()
            }
        })

        auth.isEnabled = true
        auth.setText(R.string.btn_auth_cta)
        auth.setOnClickListener {
            AnalyticsHelper.getInstance(getContext()).getStartedClicked()
            viewModel.doAuthRequest()
        }

    }

    /**
     * Builds the prefix, a line break, then the terms text and the privacy text joined by an
     * ampersand. Each of the two texts is fully covered by a ClickableSpan that reports its tap to
     * the ViewModel. The taps only register because onViewCreated set LinkMovementMethod.
     */
    private fun initTosAndPrivacyPolicyText() {
        val agreementText = SpannableStringBuilder()
        agreementText.append(SpannableString(getString(R.string.tos_n_pp_prefix)))
        agreementText.appendLine()

        val tosTx = getString(R.string.tos)
        val tosSpanStr = SpannableString(tosTx)
        val clickableTos = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                viewModel.onTosLinkClicked()
            }
        }
        tosSpanStr.setSpan(clickableTos, 0, tosTx.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText.append(tosSpanStr)
        agreementText.append(" & ")

        val ppTx = getString(R.string.pp)
        val ppSpanStr = SpannableString(ppTx)
        val clickablePP = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                viewModel.onPrivacyPolicyLinkClicked()
            }

        }
        ppSpanStr.setSpan(clickablePP, 0, ppTx.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText.append(ppSpanStr)
        tos_n_privacy_policy.text = agreementText
    }


    override fun onResume() {
        super.onResume()

        // Rebuilt on each resume, replacing the text the view held.
        initTosAndPrivacyPolicyText()

        mediaPlayer?.start()
    }

    override
    fun onPause() {
        super.onPause()
        // Pausing keeps the playback position, so start in onResume continues from there.
        mediaPlayer?.pause()
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AUTH_REQUEST_CODE -> {
                data?.let {
                    val authData = data

                    // A result with neither a data URI nor an error is dropped without telling the
                    // ViewModel, and resultCode is never checked.
                    if (authData.data == null && AuthorizationException.fromIntent(data) == null) {
                        Timber.w("No auth response data")
                        return
                    }

                    // Both are parsed from the same intent; either may be null, and the ViewModel
                    // receives both.
                    val authResponse = AuthorizationResponse.fromIntent(data)
                    val authException = AuthorizationException.fromIntent(data)

                    viewModel.onAuthResponse(authResponse, authException)
                } ?: Timber.e("AuthFragment::onActivityResult(), intent == null")
            }
            else ->
                Timber.i("Unexpected request code")
        }
    }

    override
    fun onDestroy() {
        super.onDestroy()
        // Releases the player before the surface it draws into, then disposes the
        // AuthorizationService created in onActivityCreated.
        mediaPlayer?.release()
        videoSurface?.release()
        videoSurface = null
        authService.dispose()
    }

}
