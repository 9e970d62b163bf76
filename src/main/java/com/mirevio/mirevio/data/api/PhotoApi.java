/*
 * Declares Retrofit endpoints that upload a multipart image under a file hash and fetch a file by
 * id, both returning the raw response body.
 */
package com.mirevio.mirevio.data.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Observable;

public interface PhotoApi {
    @POST("files/{fileHash}")
    @Streaming
    Observable<ResponseBody> uploadImage(@Path("fileHash") String fileHash, @Body MultipartBody body);
    @GET("files/{id}")
    Observable<ResponseBody> getFile(@Path("id") String fileHash);
}
