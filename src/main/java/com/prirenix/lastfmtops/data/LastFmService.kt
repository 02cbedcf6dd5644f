/*
 * Retrofit turns each method here into a GET on the base address, with the API method name and the
 * given user and period in the query. RxJava's call adapter delivers each parsed body as an
 * Observable. create builds the whole chain: an OkHttp interceptor rewrites every outgoing
 * address, and Gson maps the JSON body onto the response classes.
 */
package com.prirenix.lastfmtops.data

import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Last.fm's API 2.0. Every request asks for JSON and carries the API key of the setting
 * lastfm.apiKey; the setting lastfm.baseUrl points it at another server.
 */
interface LastFmService {

    /**
     * The relative "?method=..." resolves against the base address, so the base needs its trailing
     * slash, as the default has, or Retrofit refuses it.
     */
    @GET("?method=user.getinfo")
    fun getUserInfo(@Query("user") user: String): Observable<UserInfoResponse>

    @GET("?method=user.getrecenttracks")
    fun getRecentTracks(@Query("user") user: String): Observable<RecentTracksResponse>

    @GET("?method=user.gettopartists")
    fun getTopArtists(@Query("user") user: String, @Query("period") period: String): Observable<TopArtistsResponse>

    @GET("?method=user.gettopalbums")
    fun getTopAlbums(@Query("user") user: String, @Query("period") period: String): Observable<TopAlbumsResponse>

    @GET("?method=user.gettoptracks")
    fun getTopTracks(@Query("user") user: String, @Query("period") period: String): Observable<TopTracksResponse>

    companion object {
        fun create(): LastFmService {
            // Read once per create call, so a property set later only affects services created
            // after it.
            val apiKey = System.getProperty("lastfm.apiKey")
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                val url = request.url().newBuilder()
                        .addQueryParameter("api_key", apiKey)
                        .addQueryParameter("format", "json")
                        .build()
                // The original query keys stay, and api_key and format are appended after them
                // before the request is sent.
                chain.proceed(request.newBuilder().url(url).build())
            }.build()
            return Retrofit.Builder()
                    .baseUrl(System.getProperty("lastfm.baseUrl", "https://ws.audioscrobbler.com/2.0/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LastFmService::class.java)
        }
    }
}
