/*
 * Builds the HTTP layer. One OkHttpClient adds the stored access token to each request, and
 * Retrofit interfaces are made for each backend area around the client passed in. Every API method
 * builds its own Retrofit with an RxJava call adapter that subscribes on the io scheduler and a
 * Gson converter, so each call yields a new API object. A second, bare client is also provided
 * without the token interceptor.
 */
package com.mirevio.mirevio.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.network.api.MirevioAPI;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class ApiModule {

    ChatApi providesChatApi(OkHttpClient okHttpClient) {
        // Chat and pubsub share a base URL ending in an api path, so their relative endpoint paths
        // resolve beneath it. Retrofit needs the trailing slash that every base URL here has.
        return buildApi("https://api.streamhub.example/api/", ChatApi.class, okHttpClient);
    }

    PubsubApi providesPubsubApi(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/api/", PubsubApi.class, okHttpClient);
    }

    FriendApi providesFriendApi(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", FriendApi.class, okHttpClient);
    }

    SearchApi providesSearchApi(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", SearchApi.class, okHttpClient);
    }

    UserApi providesUserApi(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", UserApi.class, okHttpClient);
    }

    GameApi provideGameApi(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", GameApi.class, okHttpClient);
    }

    PhotoApi providesPhotoApi(OkHttpClient okHttpClient) {
        // Photo uses a base host of its own, unlike the other APIs in this class.
        return buildApi("https://www.streamhub.example/api/", PhotoApi.class, okHttpClient);
    }

    MirevioAPI providesMirevioAPI(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", MirevioAPI.class, okHttpClient);
    }

    OnboardingApi provideOnboardingApiService(OkHttpClient okHttpClient) {
        return buildApi("https://api.streamhub.example/", OnboardingApi.class, okHttpClient);
    }

    /**
     * Requests carry the stored access token, read when each one is sent; none while it is unset.
     */
    OkHttpClient providesOkHttpClient(Preference<AccessToken> accessTokenPref) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read inside the interceptor, not when the client is built, so a
                    // token saved or cleared later applies to the very next request.
                    AccessToken token = accessTokenPref.get();
                    if (token == null || token.accessToken == null) {
                        return chain.proceed(chain.request());
                    }
                    // header() replaces any existing header of that name instead of adding a
                    // second one.
                    return chain.proceed(chain.request().newBuilder()
                            .header(AccessToken.AUTH_HEADER_KEY, AccessToken.getBearerToken(token))
                            .build());
                })
                .build();
    }

    private <API> API buildApi(String endpoint, Class<API> clazz, OkHttpClient okHttpClient) {
        // validateEagerly makes create() check every interface method at once, so a bad annotation
        // throws here rather than on first use.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .validateEagerly(true)
                .build();
        return retrofit.create(clazz);
    }

    BroadcastApi providesBroadcastApi(OkHttpClient okHttpClient) {
        // Same setup as buildApi but without eager validation, so interface errors show up only
        // when a method is first called.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.streamhub.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(BroadcastApi.class);
    }

    OkHttpClient providesWebSocketOkHttpClient() {
        // Has no interceptor, so requests on this client carry no access token header.
        return new OkHttpClient.Builder()
                .build();
    }
}
