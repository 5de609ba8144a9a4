/*
 * Declares the Retrofit endpoints of the catalog backend, all on mobile.php and told apart by the
 * action query parameter. Each call is a suspend function, so it must run inside a coroutine. It
 * returns the raw Response, leaving status and error-body checks to the caller. Config, login and
 * check-version send no token; the other five put the given string into the Authorization header
 * unchanged.
 */
package net.telrinix.app.api

import net.telrinix.app.models.AppDetailResponse
import net.telrinix.app.models.AppsResponse
import net.telrinix.app.models.BaseResponse
import net.telrinix.app.models.ConfigResponse
import net.telrinix.app.models.DeviceUpdateRequest
import net.telrinix.app.models.DownloadRequest
import net.telrinix.app.models.DownloadResponse
import net.telrinix.app.models.LoginRequest
import net.telrinix.app.models.LoginResponse
import net.telrinix.app.models.VersionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Retrofit leaves out a null query parameter, so by default only action=config is sent.
     */
    @GET("mobile.php?action=config")
    suspend fun getConfig(
        @Query("distributor_id") distributorId: Int? = null
    ): Response<ConfigResponse>

    /**
     * The Gson converter registered in RetrofitClient serializes the request into the JSON body.
     */
    @POST("mobile.php?action=login")
    suspend fun login(
        @Body request: LoginRequest
    ): Response<LoginResponse>

    @GET("mobile.php?action=apps")
    suspend fun getApps(
        @Header("Authorization") token: String
    ): Response<AppsResponse>

    /**
     * An empty query is still sent, as q=.
     */
    @GET("mobile.php?action=search")
    suspend fun searchApps(
        @Header("Authorization") token: String,
        @Query("q") query: String
    ): Response<AppsResponse>

    /**
     * Retrofit appends id after the fixed action, e.g. mobile.php?action=app&id=5.
     */
    @GET("mobile.php?action=app")
    suspend fun getAppDetails(
        @Header("Authorization") token: String,
        @Query("id") appId: Int
    ): Response<AppDetailResponse>

    @POST("mobile.php?action=download")
    suspend fun downloadApp(
        @Header("Authorization") token: String,
        @Body request: DownloadRequest
    ): Response<DownloadResponse>

    @POST("mobile.php?action=update-device")
    suspend fun updateDevice(
        @Header("Authorization") token: String,
        @Body request: DeviceUpdateRequest
    ): Response<BaseResponse>

    /**
     * Takes no token and no parameters.
     */
    @GET("mobile.php?action=check-version")
    suspend fun checkVersion(): Response<VersionResponse>
}
