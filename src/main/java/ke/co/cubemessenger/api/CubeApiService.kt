/*
 * Declares the Retrofit endpoints for sign-in, account, courier delivery, bill and M-Pesa top-up
 * calls, and builds one shared service for them. getInstance creates the service lazily from
 * BaseUrlConfig.apiBaseUrl, and changeApiBaseUrl rebuilds it so a new base URL takes effect.
 * Response callbacks are posted to the main looper. String bodies and replies go through the
 * scalars converter as raw text, and Gson handles every other type.
 */
package ke.co.cubemessenger.api

import android.os.Handler
import android.os.Looper
import ke.co.basecode.model.BaseResponseModel
import ke.co.basecode.network.BaseResponseList
import ke.co.basecode.network.NetworkUtils
import ke.co.cubemessenger.bills.Bill
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.model.CourierOption
import ke.co.cubemessenger.models.Account
import ke.co.cubemessenger.models.CourierOptionsWithCosting
import ke.co.cubemessenger.models.MpesaPaymentResponse
import ke.co.cubemessenger.models.OperationHour
import ke.co.cubemessenger.ui.login.User
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CubeApiService {

    @FormUrlEncoded
    @PATCH("deliveries/{id}")
    fun approveOrReject(@Path("id") id: Long, @Field("action") action: String): Call<BaseResponseList<Courier>>

    @FormUrlEncoded
    @POST("password/create")
    fun createPasswordResetToken(@Field("email") email: String): Call<Any>

    @FormUrlEncoded
    @POST
    fun topUp(
        @Url url: String?, @Field("externalref") externalref: Long,
        @Field("amount") amount: Int,
        @Field("phone_no") phone_no: String?,
        @Field("api_key") api_key: String?
    ): Call<MpesaPaymentResponse>

    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL
     * such as api/v1/, unlike the other relative paths.
     */
    @FormUrlEncoded
    @POST("/users/updateDailyReportsPreference")
    fun syncSettings(
        @Field("receiveNotification") receiveNotification: Boolean
    ): Call<BaseResponseModel<User>>

    @FormUrlEncoded
    @POST("auth/signIn")
    fun signIn(
        @Field("signInId") signInId: String,
        @Field("password") password: String
    ): Call<BaseResponseModel<User>>

    @FormUrlEncoded
    @POST("auth/signUp")
    fun signUp(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("contactPersonName") contactPersonName: String,
        @Field("type") type: String,
        @Field("password") password: String,
        @Field("password_confirmation") passwordConfirmation: String
    ): Call<BaseResponseModel<User>>

    @FormUrlEncoded
    @POST("users/changePassword")
    fun changePassword(
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword") newPassword: String,
        @Field("confirmPassword") confirmPassword: String
    ): Call<BaseResponseModel<User>>

    @GET("balance")
    fun retrieveAccountInfo(): Call<BaseResponseModel<Account>>

    /**
     * The query is fixed in the path, so every call sends withCostVariables=true.
     */
    @GET("courierOptions?withCostVariables=true")
    fun getCourierOptionsWithCosting(): Call<CourierOptionsWithCosting<CourierOption>>

    /**
     * The scalars converter sends the String as plain text, so the caller must build the JSON text
     * itself.
     */
    @POST("calculateDeliveryCost")
    fun calculateDeliveryCost(@Body body: String): Call<BaseResponseModel<Courier>>

    @POST("deliveries")
    fun submitCourierOrder(@Body body: String): Call<BaseResponseModel<Courier>>

    @GET("deliveries")
    fun getDeliveries(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("filter") filter: String
    ): Call<BaseResponseList<Courier>>

    @GET("deliveries-with-pagination")
    fun getPaginatedDeliveries(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("filter") filter: String
    ): Call<BaseResponseList<Courier>>

    @GET("operationHours")
    fun getOperationHours(): Call<BaseResponseList<OperationHour>>

    /**
     * Kotlin callers that leave out paginate send "1".
     */
    @GET("bills")
    fun getPaginatedBills(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("filter") filter: String,
        @Query("paginate") paginate: String = "1"
    ): Call<BaseResponseList<Bill>>

    companion object {
        // Volatile lets the unlocked fast path in getInstance see a fully built service or null,
        // never a half-set one.
        @Volatile
        private var INSTANCE: CubeApiService? = null

        fun getInstance(): CubeApiService {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a service.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildInstance().also { INSTANCE = it }
            }
        }

        private fun buildInstance(): CubeApiService {
            // The base URL is read only here, so a later change to BaseUrlConfig has no effect
            // until changeApiBaseUrl runs; Retrofit rejects a base URL whose path does not end in
            // a slash.
            val baseUrl = BaseUrlConfig.apiBaseUrl
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(NetworkUtils.clientInstance)
                // As on a device: callbacks run on the main thread on any JVM
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CubeApiService::class.java)
        }

        // Writes without the lock; any caller still holding the old instance keeps using the old
        // base URL.
        fun changeApiBaseUrl() {
            INSTANCE = buildInstance()
        }
    }
}
