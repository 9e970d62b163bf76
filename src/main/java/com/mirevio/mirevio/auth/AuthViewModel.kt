/*
 * Drives sign-in, linking of outside realms and unlinking for the screen that observes it, sending
 * OAuth requests out through LiveData events and taking the results back. Sign-in runs
 * doAuthRequest, then onAuthResponse turns the code into a token request, then onTokenResponse
 * stores the token and loads the user. Linking follows the same three steps through doLinkRequest,
 * onLinkResponse and onLinkTokenResponse. The observer must run each posted request and pass its
 * result to the matching response method. linkingRealm carries the chosen realm from the first
 * link step to the last, and repository work runs on io threads under one CompositeDisposable.
 */
package com.mirevio.mirevio.auth

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.net.Uri
import timber.log.Timber
import com.f2prateek.rx.preferences.Preference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mirevio.mirevio.R
import com.mirevio.mirevio.arch.Event
import com.mirevio.mirevio.auth.model.AuthRepository
import com.mirevio.mirevio.auth.model.AuthToken
import com.mirevio.mirevio.auth.model.FbPage
import com.mirevio.mirevio.auth.model.LinkErrorResponse
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmInfo
import com.mirevio.mirevio.auth.model.RealmUser
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.user.UserApi
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import retrofit2.HttpException
import java.io.IOException

class AuthViewModel(private val userApi: UserApi,
                    private val userPref: Preference<User>,
                    private val authRepo: AuthRepository,
                    private val landingSitePref: Preference<Int>): ViewModel() {

    /**
     * One authorization and token endpoint pair backs every request built here, for sign-in,
     * linking and re-auth alike.
     */
    private val authServiceConfig = AuthorizationServiceConfiguration(
            Uri.parse("https://auth.app.example/oauth2/auth"),
            Uri.parse("https://auth.app.example/oauth2/token"))

    /**
     * Holds every subscription started here so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each event field carries one outgoing request or UI action, and postValue lets the io-thread
     * callbacks below publish without switching threads first.
     */
    val authRequestEvent = MutableLiveData<Event<AuthorizationRequest>>()
    val tokenRequestEvent = MutableLiveData<Event<TokenRequest>>()
    val linkRequestEvent = MutableLiveData<Event<AuthorizationRequest>>()
    val linkTokenRequestEvent = MutableLiveData<Event<TokenRequest>>()
    val reAuthRequestEvent = MutableLiveData<Event<AuthorizationRequest>>()
    val authFlowCompleteEvent = MutableLiveData<Event<User>>()
    val httpLinkEvent = MutableLiveData<Event<Uri>>()
    val showUnlinkDeniedEvent = MutableLiveData<Event<Realm>>()
    val showUnlinkConfirmationEvent = MutableLiveData<Event<RealmUser>>()
    val showFbDestinationsEvent = MutableLiveData<Event<List<FbPage>>>()
    /**
     * Carries string resource ids rather than text, so the observer resolves the message itself.
     */
    val errorMessageEvent = MutableLiveData<Event<Int>>()

    /**
     * Set by doLinkRequest and read by onLinkTokenResponse. It is reset to UNKNOWN on every link
     * failure and at the end of onLinkTokenResponse, so a later attempt does not inherit it.
     */
    private var linkingRealm = Realm.UNKNOWN
    private var reAuthingRealm = Realm.UNKNOWN

    /**
     * Both link handlers post a fixed page address for the observer to open.
     */
    fun onTosLinkClicked() {
        httpLinkEvent.postValue(Event(Uri.parse("https://www.app.example/pages/tos")))
    }

    fun onPrivacyPolicyLinkClicked() {
        httpLinkEvent.postValue(Event(Uri.parse("https://www.app.example/pages/privacypolicy")))
    }

    fun doAuthRequest() {
        // The intent parameter names the flow for the server: prompt here, link for linking and
        // refresh for re-auth.
        val extraParams = mapOf("intent" to "prompt")
        authRequestEvent.postValue(Event(createRequest(extraParams)))
    }

    private fun createRequest(params: Map<String, String>): AuthorizationRequest {
        // Every flow builds the same code-flow request and differs only in the extra parameters
        // passed in. The token requests below repeat this redirect URI.
        val builder = with(AuthorizationRequest.Builder(authServiceConfig, "CLIENT_ID", "code", Uri.parse("com.mirevio.mirevio://callback"))) {
            setScope("openid offline")
            setAdditionalParameters(params)
            build()
        }
        return builder
    }

    /**
     * A non-null exception ends the flow with an error message, and no token request is posted.
     */
    fun onAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        if (exception != null) {
            Timber.e(exception)
            errorMessageEvent.postValue(Event(R.string.auth_error_code_request))
            return
        }

        // When exception is null the response must be non-null, because the cast throws otherwise.
        val authorizationCode = (response as AuthorizationResponse).authorizationCode
        val tokenRequest = with(TokenRequest.Builder(authServiceConfig,
                "CLIENT_ID")) {
            setGrantType("authorization_code")
            // The code verifier comes from the original request held in the response, so the token
            // exchange matches the challenge that request sent.
            setAuthorizationCode(authorizationCode).setCodeVerifier(response.request.codeVerifier)
            setRedirectUri(Uri.parse("com.mirevio.mirevio://callback"))
            build()
        }
        tokenRequestEvent.postValue(Event(tokenRequest))
    }

    fun onTokenResponse(response: TokenResponse?, exception: AuthorizationException?) {
        if (exception != null) {
            Timber.e(exception)
            errorMessageEvent.postValue(Event(R.string.auth_error_token_request))
            return
        }

        // All three values must be present, and a response that lacks any of them stops the flow
        // before anything is stored.
        if (!verifyTokenResponseData(response as TokenResponse)) {
            Timber.w("Missing data in TokenResponse")
            errorMessageEvent.postValue(Event(R.string.auth_error_token_missing_data))
            return
        }

        // Mark the landing site preference once login has completed
        landingSitePref.set(1)

        val authToken = AuthToken()
        authToken.refreshToken = response.refreshToken ?: ""
        authToken.accessToken = response.accessToken ?: ""
        authToken.expires = response.accessTokenExpirationTime ?: -1

        // The order of steps matters. The token is saved before getMeLegacy runs, and the user is
        // written to userPref before authFlowCompleteEvent posts, so the user is already stored
        // when the event arrives. A failure at any step reaches the single error handler, which
        // reports it as a token-save failure.
        disposables.add(authRepo.saveAuthToken(authToken)
                .flatMap { userApi.getMeLegacy() }
                .flatMap {
                    userPref.set(it)
                    Single.just(it)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    authFlowCompleteEvent.postValue(Event(it))
                }, {
                    Timber.w("Failed to save auth token")
                    errorMessageEvent.postValue(Event(R.string.auth_error_save_token_failed))
                }))
    }

    private fun verifyTokenResponseData(response: TokenResponse): Boolean {
        // Returns true only when the refresh token and access token are both non-empty and the
        // expiry is non-null.
        return !response.refreshToken.isNullOrEmpty() && !response.accessToken.isNullOrEmpty() && response.accessTokenExpirationTime != null
    }

    fun getRealmInfoListLiveData(): LiveData<com.mirevio.mirevio.arch.Resource<List<RealmInfo>>> {
        return authRepo.getRealmInfoListLive()
    }

    fun doLinkRequest(realm: Realm) {
        // Kept until onLinkTokenResponse, which needs it to decide which fetched users to store.
        linkingRealm = realm
        val extraParams = mapOf("intent" to "link",
                                "realm" to getRealmParam(realm))
        val request = createRequest(extraParams)
        linkRequestEvent.postValue(Event(request))
    }

    private fun getRealmParam(realm: Realm): String {
        // YOUTUBE is sent as google, and any other realm uses its lowercase name, so FACEBOOK
        // becomes facebook.
        return if (realm == Realm.YOUTUBE) "google" else realm.name.lowercase()
    }

    fun onLinkResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        if (exception != null) {
            // Clears the remembered realm so that a failed attempt does not leave it set.
            linkingRealm = Realm.UNKNOWN
            Timber.e(exception)
            errorMessageEvent.postValue(Event(R.string.link_error_code_request))
            return
        }

        val authorizationCode = (response as AuthorizationResponse).authorizationCode
        val tokenRequest = with(TokenRequest.Builder(authServiceConfig,
                "CLIENT_ID")) {
            setGrantType("authorization_code")
            setAuthorizationCode(authorizationCode).setCodeVerifier(response.request.codeVerifier)
            setRedirectUri(Uri.parse("com.mirevio.mirevio://callback"))
            build()
        }
        linkTokenRequestEvent.postValue(Event(tokenRequest))
    }

    fun onLinkTokenResponse(response: TokenResponse?, error: AuthorizationException?) {
        // Copied before the reset at the end of this method, because the subscribe callbacks run
        // later on an io thread and must still see the realm for this attempt.
        val capturedRealm = linkingRealm

        if (error != null) {
            Timber.e(error)
            linkingRealm = Realm.UNKNOWN
            errorMessageEvent.postValue(Event(R.string.link_error_token_request))
            return
        }

        if (!verifyTokenResponseData(response as TokenResponse)) {
            linkingRealm = Realm.UNKNOWN
            Timber.w("Missing link data in TokenResponse")
            errorMessageEvent.postValue(Event(R.string.link_error_token_missing_data))
            return
        }

        // The !! relies on verifyTokenResponseData, which already rejected a null access token.
        // cache() makes both subscriptions below share one doLink call and its result instead of
        // linking twice.
        val link = authRepo.doLink(response.accessToken!!).cache()
        disposables.add(link
                .flatMap {
                    authRepo.fetchRealmUsers()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    onLinkSuccessful(capturedRealm, it)
                }, {
                    onLinkFailed(it)
                }))

        // Facebook pages are refreshed after a FACEBOOK link or when the realm is UNKNOWN. The
        // refresh also waits on the same cached link.
        if (capturedRealm == Realm.UNKNOWN || capturedRealm == Realm.FACEBOOK) {
            disposables.add(link.flatMap { authRepo.getFbPages(forceUpdate = true) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        // fb page info initialized
                    }, {
                        Timber.e(it)
                    }))
        }

        // Reset at once, before the asynchronous work finishes; capturedRealm keeps the value that
        // work needs.
        linkingRealm = Realm.UNKNOWN
    }

    private fun onLinkSuccessful(realm: Realm, realmUsers: List<RealmUser>) {
        // With an UNKNOWN realm, the fetched list replaces the whole stored user list. With a
        // known realm, only fetched users of that realm are added. For example, after a FACEBOOK
        // link a fetched YOUTUBE user is ignored.
        if (realm == Realm.UNKNOWN) {
            authRepo.clearRealmUsers()
            authRepo.addRealmUsers(realmUsers)
        } else {
            realmUsers.forEach {
                if (it.realm == realm) {
                    authRepo.addRealmUser(it)
                }
            }
        }
    }

    private fun onLinkFailed(error: Throwable) {
        // This default stays for non-HTTP errors, for bodies that can't be read or parsed, and for
        // the UNKNOWN type.
        var errorStringRes = R.string.link_error_finalize
        if (error is HttpException) {
            try {
                val body = error.response().errorBody()?.string()
                // Gson returns null for a null body, so a missing body shows up as the
                // NullPointerException caught below.
                val errorResponse = Gson().fromJson(body, LinkErrorResponse::class.java)
                when (errorResponse.errorType) {
                    LinkErrorResponse.Type.ALREADY_LINKED -> {
                        errorStringRes = R.string.link_error_already_linked
                    }
                    LinkErrorResponse.Type.INVALID_SUBJECT -> {
                        errorStringRes = R.string.link_error_invalid_subject
                    }
                    LinkErrorResponse.Type.INVALID_TOKEN -> {
                        errorStringRes = R.string.link_error_invalid_token
                    }
                    LinkErrorResponse.Type.UNKNOWN -> { }
                }
            } catch (e: IOException) {
                Timber.e(e, "Could not ready link error response body")
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "Failed to parse link error response")
            }
            catch (e: NullPointerException) {
                Timber.e(e, "error == null")
            }
        }

        errorMessageEvent.postValue(Event(errorStringRes))
    }

    fun doReAuthRequest(realm: Realm) {
        reAuthingRealm = realm
        val extraParams = mapOf("intent" to "refresh",
                                "realm" to getRealmParam(realm))
        val request = createRequest(extraParams)
        reAuthRequestEvent.postValue(Event(request))
    }

    fun onReAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        if (exception != null) {
            Timber.e(exception.cause)
            return
        }

        // Fetched users are added to the store, and a failure only posts a message.
        disposables.add(authRepo.fetchRealmUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    authRepo.addRealmUsers(it)
                }, {
                    errorMessageEvent.postValue(Event(R.string.link_error_realm_users_failed))
                }))
    }

    fun onRealmLinkClicked(realm: Realm, realmUser: RealmUser?) {
        // No linked user for the realm means the click starts a link.
        if (realmUser == null) {
            doLinkRequest(realm)
        } else {
            // zip waits for both the realm info and the stored users, then the combiner decides
            // the action. It asks for re-auth when needed, and otherwise posts either an unlink
            // confirmation or a denial. The value the combiner returns is not used; its work is
            // the events it posts.
            disposables.add(Single.zip(
                    authRepo.getRealmInfo(),
                    authRepo.getRealmUsers(),
                    BiFunction { realmInfoList: List<RealmInfo>,
                                 realmUsersList: List<RealmUser> ->
                        if (shouldReAuth(realmUser, realmInfoList)) {
                            doReAuthRequest(realm)
                        } else {
                            if (canSafelyUnlink(realm, realmUsersList, realmInfoList)) {
                                showUnlinkConfirmationEvent.postValue(Event(realmUser))
                            } else {
                                showUnlinkDeniedEvent.postValue(Event(realm))
                            }
                        }
                        Single.just(Any())
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        // the appropriate action will be taken by the above
                    }, {
                        Timber.e(it)
                    }))
        }
    }

    /**
     * A null user never needs re-auth and an invalid user always does. Otherwise re-auth is needed
     * only when the user lacks one of its realm's scopes. For example, realm scopes [a, b] and
     * user scopes [a] give the overlap {a}, whose size 1 differs from 2, so the result is true. A
     * realm with no info or no scopes returns false.
     */
    fun shouldReAuth(user: RealmUser?, realmInfoList: List<RealmInfo>): Boolean {
        if (user == null) return false
        if (!user.isValid) return true

        val realmInfo = realmInfoList.find { it.realm == user.realm }
        val scopes = realmInfo?.scopes ?: emptyList()
        if (scopes.isEmpty()) return false

        val overlap = scopes.intersect(user.scopes)
        return scopes.size != overlap.size
    }

    /**
     * Only authable realms other than MIREVIO count as linked. A target outside that set can
     * always be unlinked. Otherwise another linked realm must still have a user. For example, with
     * YOUTUBE and FACEBOOK authable, FACEBOOK can be unlinked only if a YOUTUBE user exists.
     */
    fun canSafelyUnlink(targetRealm: Realm,
                                realmUsers: List<RealmUser>,
                                realmInfoList: List<RealmInfo>): Boolean {
        // authable realms other than Mirevio
        val linkedRealms = realmInfoList.filter { it.realm != Realm.MIREVIO && it.authable }
                .map { it.realm }

        // With an empty realmInfoList nothing counts as linked, so any target can be unlinked.
        if (!linkedRealms.contains(targetRealm)) return true
        return realmUsers.any { linkedRealms.contains(it.realm) && it.realm != targetRealm }
    }

    fun unlinkConfirmed(realmUser: RealmUser) = doUnlink(realmUser)

    fun doUnlink(realmUser: RealmUser) {
        // The local store changes only after the server call succeeds, and on failure it is left
        // as it was.
        disposables.add(authRepo.doUnlink(realmUser)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // update local store on successful unlink
                    authRepo.deleteRealm(realmUser.realm)
                    // clean up Fb pages too
                    if (realmUser.realm == Realm.FACEBOOK) {
                        authRepo.clearFbPages()
                    }
                }, {
                    errorMessageEvent.postValue(Event(R.string.unlink_error))
                }))
    }

    fun getRealmUsersLiveData(): LiveData<com.mirevio.mirevio.arch.Resource<List<RealmUser>>> {
        return authRepo.getRealmUsersLive()
    }

    fun getFbPagesLiveData(): LiveData<com.mirevio.mirevio.arch.Resource<List<FbPage>>> {
        return authRepo.getFbPagesLive()
    }

    fun onFbDestinationChangeClicked() {
        // Posts the page list for the observer to choose from, and errors are only logged.
        disposables.add(authRepo.getFbPages(forceUpdate = false)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    showFbDestinationsEvent.postValue(Event(it))
                }, {
                    Timber.e(it)
                }))
    }

    fun onFbPageSelected(index: Int, fbPages: List<FbPage>) {
        // An out-of-range index, including any index into an empty list, is only logged. A valid
        // index clears every page's flag and then sets just the chosen one, changing the passed
        // objects in place before the whole list is saved.
        if (index >= 0 && index < fbPages.size) {
            fbPages.forEach {
                it.isSelected = false
            }

            fbPages[index].isSelected = true

            disposables.add(authRepo.updateFbPages(fbPages)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                Timber.i("Fb pages updated")
                            }, {
                                Timber.w("Failed to update Fb pages")
                            }))
        } else {
            Timber.e("Invalid Fb page index $index")
        }
    }

    override fun onCleared() {
        // Disposes of all pending subscriptions, so no callback posts events after the ViewModel
        // is cleared.
        disposables.clear()
    }
}
