/*
 * Runs login, signup, field validation, password reset and profile photo upload against
 * OnboardingApi and UserApi, exposing each as an RxJava Observable that delivers on the Android
 * main thread. Login and signup follow one path: the token from the auth response goes to
 * MainApplication.updateToken and authStore, then the user is written to userStore and
 * PreferenceUtility and announced through MirevioNotifier. Login, signup, validation and reset
 * wrap an inner request chain in Observable.create, so errors are translated or forwarded before
 * they reach the caller. validateField keeps its latest inner subscription in a field, so a new
 * validation cancels the previous one. Photo upload reads the current user from userStore, sets
 * profileLogo from the response and writes the user back.
 */
package com.mirevio.mirevio.onboarding.data;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.collect.ImmutableMap;
import com.google.common.base.Strings;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.network.dto.response.PasswordResetResponse;
import com.mirevio.mirevio.network.dto.response.UploadPhotoResponse;
import com.mirevio.mirevio.network.dto.response.ValidateResponse;
import com.mirevio.mirevio.network.dto.user.AuthenticatedUserResponse;
import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Onboarding repository over OnboardingApi and UserApi. Each successful step persists the token to
 * authStore, persists the user to userStore and PreferenceUtility, and notifies MirevioNotifier.
 */
public class OnboardingService implements OnboardingRepository {
    /**
     * Form fields sent with every password login alongside the username and password; being an
     * ImmutableMap, they cannot be altered at runtime.
     */
    private static final ImmutableMap<String, String> LOGIN_REQ_EXTRAS = ImmutableMap.of(
            "grant_type", "password",
            "client_secret", "YOUR_CLIENT_SECRET",
            "client_id", "YOUR_CLIENT_ID");
    private final OnboardingApi onboardingApi;
    private final UserApi userApi;
    private final Preference<AccessToken> authStore;
    private final Preference<User> userStore;
    /**
     * Shared across validateField calls and checked at the start of each one, so only the newest
     * validation request stays subscribed.
     */
    private Subscription validateFieldSubscription;

    /**
     * The two Preference objects are the persisted stores for the access token and the current
     * user; both are read and written by several methods below.
     */
    @Inject public OnboardingService(OnboardingApi onboardingApi, UserApi userApi, Preference<AccessToken> authStore, Preference<User> userStore) {
        this.onboardingApi = onboardingApi;
        this.userApi = userApi;
        this.authStore = authStore;
        this.userStore = userStore;
    }

    /**
     * Performs a password-grant login, then fetches the profile with getMe and emits that user
     * rather than anything from the login response.
     */
    @Override
    public Observable<User> attemptLogin(final LoginCredentials credentials) {
        return Observable.create((Observable.OnSubscribe<User>) subscriber -> {
            Observable<User> userObservable =
                    onboardingApi.loginUser(credentials.username, credentials.password, LOGIN_REQ_EXTRAS
                    ).flatMap(authenticatedUserResponse -> {
                            // The token is handed to MainApplication and authStore before getMe is
                            // issued, so the profile request starts only after both updates.
                            MainApplication.updateToken(new AccessToken(
                                    authenticatedUserResponse.accessToken, authenticatedUserResponse.refreshToken,
                                    authenticatedUserResponse.expiresIn));
                        authStore.set(new AccessToken(
                                authenticatedUserResponse.accessToken, authenticatedUserResponse.refreshToken,
                                authenticatedUserResponse.expiresIn));
                        // With Schedulers.immediate(), unsubscribing from getMe runs on whatever
                        // thread performs the unsubscribe instead of being moved to another
                        // scheduler.
                        return userApi.getMe().unsubscribeOn(Schedulers.immediate());
                    })
                    .map(user -> {
                        // Both stores receive the user before the notifier events in doOnNext
                        // fire, so listeners reading either store see the new user.
                        PreferenceUtility.setUser(user);
                        userStore.set(user);

                        return user;
                    })
                    .doOnNext(user -> {
                        MirevioNotifier.getInstance().onUserUpdatedEvent(user);
                        // Listeners first learn the user changed, then get a login status of true
                        // together with a fixed authorization string assembled from literals.
                        MirevioNotifier.getInstance().onLoginStatusEvent("Basic N"
                                + "mVmMWY0YjUtZDE5Yy00OWYyLTllZjktZWRkMDE5M2"
                                + "E0OWM0OmE=", true);
                    })
                    .observeOn(
                            AndroidSchedulers.mainThread()
                    )
                    .subscribeOn(Schedulers.io());

            // Adding the inner subscription to the outer subscriber means unsubscribing from the
            // returned Observable also cancels the network chain.
            subscriber.add(userObservable.subscribe(subscriber::onNext, e -> {
                if (e instanceof HttpException) {
                    // Maps HTTP failures by status code: 403 becomes BadCredentialsException,
                    // another 4xx such as 422 becomes LoginException with the HTTP message, and
                    // 500 or any non-HTTP error passes through unchanged.
                    if (((HttpException) e).code() == 403) {
                        //Bad credentials
                        subscriber.onError(new BadCredentialsException(credentials));
                    } else if(((HttpException) e).code() >= 400 && ((HttpException) e).code() < 500) {
                        subscriber.onError(new LoginException(credentials, ((HttpException) e).message()));
                    } else {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }, () -> {
                subscriber.onCompleted();
            }));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(User.class)
                ;
    }

    /**
     * Registers with the client id and uses the user embedded in the registration response, so no
     * separate getMe call is made.
     */
    @Override
    public Observable<User> attemptSignup(final SignupCredentials credentials) {
        return Observable.create((Observable.OnSubscribe<User>) subscriber -> {
            Observable<User> userObservable = onboardingApi.registerUser(credentials.username,
                    credentials.password, credentials.email,
                    "YOUR_CLIENT_ID")
                    .map(authenticatedUserResponse -> {
                        authStore.set(new AccessToken(
                                authenticatedUserResponse.accessToken, authenticatedUserResponse.refreshToken,
                                authenticatedUserResponse.expiresIn));
                        MainApplication.updateToken(new AccessToken(
                                authenticatedUserResponse.accessToken, authenticatedUserResponse.refreshToken,
                                authenticatedUserResponse.expiresIn));

                        return authenticatedUserResponse.user;
                    })
                    .flatMap(user -> {
                        // The response user is given the email from the credentials before being
                        // stored, so later readers of userStore have it.
                        user.email = credentials.email;
                        userStore.set(user);
                        PreferenceUtility.setUser(user);

                        // Emitting userStore.asObservable() instead of the user means the chain
                        // emits the stored value, and rx-preferences will also emit any later
                        // change to userStore, each passing through doOnNext.
                        return userStore.asObservable();
                    })
                    .doOnNext(user -> {
                        MirevioNotifier.getInstance().onUserUpdatedEvent(user);
                        MirevioNotifier.getInstance().onLoginStatusEvent("Basic NmVmMWY0YjUtZDE5Yy00OWYyLTllZjktZWRkMDE5M2E0OWM0OmE=", true);
                    })
                    ;

            subscriber.add(userObservable
                    .subscribe(
                            subscriber::onNext,
                            e -> {
                                if (e instanceof HttpException) {
                                    // Codes from 300 to 498 become SignupException with the
                                    // exception message, for example 409; a code such as 500 is
                                    // forwarded unchanged.
                                    if (((HttpException) e).code() > 299 && ((HttpException) e).code() < 499) {
                                        subscriber.onError(new SignupException(credentials, e.getMessage()));
                                    } else {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(e);
                                    subscriber.onCompleted();
                                }
                            }, () -> {
                                subscriber.onCompleted();
                            }));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(User.class);
    }

    /**
     * Sends the field data, the field type's string form and a "language-country" tag, for example
     * Locale("en", "US") gives "en-US", and emits the server's valid flag.
     */
    @Override
    public Observable<Boolean> validateField(final OnboardingField field, final Locale locale) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // Cancels a still-active previous validation so its response no longer reaches its
            // subscriber once a newer field value is being checked.
            if(validateFieldSubscription != null && !validateFieldSubscription.isUnsubscribed()) {
                validateFieldSubscription.unsubscribe();
            }
            Observable<Boolean> validObservable =
                    onboardingApi.validateField(field.data, field.type.toString(), String.format("%s-%s", locale.getLanguage(), locale.getCountry()))
                    .doOnNext(validateResponse -> {
                        // On an invalid response the server message is stored in field.fieldError,
                        // so the caller can read it from the field carried by
                        // InvalidOnboardingFieldException.
                        if(!validateResponse.valid) {
                            field.fieldError = validateResponse.message;
                            subscriber.onError(new InvalidOnboardingFieldException(field));
                        }
                    })
                    .map(validateResponse -> validateResponse.valid);

            validateFieldSubscription = validObservable
                    .subscribe(subscriber::onNext,
                            e -> {
                                // Timber.wtf logs the failure at assert level before the error is
                                // forwarded unchanged.
                                Timber.wtf(e);
                                subscriber.onError(e);
                            }, () -> {
                                subscriber.onCompleted();
                            });
        })
                .observeOn(AndroidSchedulers.mainThread())
                .cast(Boolean.class);
    }

    /**
     * Emits true when appSuccess in the response is non-empty: null or "" yields false, any other
     * text yields true.
     */
    @Override
    public Observable<Boolean> requestPasswordReset(String email) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
                    onboardingApi.resetPassword(email)
                            .map(passwordResetResponse -> passwordResetResponse.appSuccess)
                            .map(Strings::isNullOrEmpty)
                            .map(isSuccessNull -> !isSuccessNull)
                            .subscribe(
                                    subscriber::onNext,
                                    subscriber::onError,
                                    subscriber::onCompleted
                            );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(Boolean.class);
    }

    /**
     * Building the multipart body inside Observable.create defers reading the file until
     * subscription; the part is named "file", uses the absolute path as the filename and is typed
     * image/jpg.
     */
    @Override
    public Observable<Boolean> uploadPhoto(File imageFile) {
        Observable<MultipartBody>
                multipartBodyObservable = Observable.<MultipartBody> create(subscriber -> {
           MultipartBody req = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "file",
                            imageFile.getAbsolutePath(),
                            RequestBody.create(
                                    MediaType.parse("image/jpg"),
                                    imageFile.getAbsoluteFile()
                            ))
                    .build();
           subscriber.onNext(req);
           subscriber.onCompleted();
       }).cast(MultipartBody.class);

        return multipartBodyObservable
                .flatMap(onboardingApi::uploadImage)
                .flatMap(uploadPhotoResponse -> userStore.asObservable().take(1)
                        .map(user -> {
                            user.profileLogo = uploadPhotoResponse.profileLogo;
                            userStore.set(user);
                            PreferenceUtility.setUser(user);
                            MirevioNotifier.getInstance().onUserUpdatedEvent(user);
                            // The user is stored and notified whatever the response, so a null
                            // profileLogo is also written back to the user; the result is true
                            // only when the server returned a non-null logo.
                            return uploadPhotoResponse.profileLogo != null;
                        })
                )
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

}
