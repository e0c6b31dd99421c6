package ke.co.cubemessenger.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import ke.co.basecode.model.BaseResponseModel
import ke.co.basecode.network.NetworkUtils
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.models.Account
import ke.co.cubemessenger.models.MpesaPaymentResponse
import ke.co.cubemessenger.ui.login.User
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The error text for a failed call; without a response (code 0, no body) it is the connection
 * error.
 */
private fun errorMessage(statusCode: Int, responseBody: ResponseBody?): String =
        NetworkUtils.callback?.getErrorMessageFromResponseBody(statusCode, responseBody) ?: ""

/**
 * Enqueues the call and reports the body on a 2xx, else the error text.
 */
private fun <T> Call<T>.enqueue(onSuccess: (T?) -> Unit, onFailure: (String) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) onSuccess(response.body())
            else onFailure(errorMessage(response.code(), response.errorBody()))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure(errorMessage(0, null))
        }
    })
}

/**
 * As enqueue, but a success must carry the user.
 */
private fun Call<BaseResponseModel<User>>.enqueueUser(onSuccess: (User) -> Unit, onFailure: (String) -> Unit) {
    enqueue({ body -> body?.data?.let(onSuccess) ?: onFailure(errorMessage(0, null)) }, onFailure)
}

fun signIn(signInId: String, password: String, onSuccess: (User) -> Unit, onFailure: (String) -> Unit) {
    CubeApiService.getInstance().signIn(signInId, password).enqueueUser(onSuccess, onFailure)
}

fun signUp(name: String, email: String, phone: String, contactPersonName: String, type: String, password: String,
           passwordConfirmation: String, onSuccess: (User) -> Unit, onFailure: (String) -> Unit) {
    CubeApiService.getInstance().signUp(name, email, phone, contactPersonName, type, password, passwordConfirmation)
            .enqueueUser(onSuccess, onFailure)
}

/**
 * The caller has checked the confirmation already, so the new password is sent as it.
 */
fun changePassword(currentPassword: String, newPassword: String, onSuccess: (User) -> Unit, onFailure: (String) -> Unit) {
    CubeApiService.getInstance().changePassword(currentPassword, newPassword, newPassword).enqueueUser(onSuccess, onFailure)
}

fun getAccountInfo(onSuccess: (Account?) -> Unit, onFailure: (String) -> Unit) {
    CubeApiService.getInstance().retrieveAccountInfo().enqueue({ onSuccess(it?.data) }, onFailure)
}

/**
 * Asks the M-Pesa endpoint to send a payment prompt to the phone; the client id is the reference.
 */
fun topUp(clientId: Long, phoneNumber: String, amount: Int, context: Context,
          onSuccess: (MpesaPaymentResponse?) -> Unit, onFailure: (String) -> Unit) {
    CubeApiService.getInstance().topUp(BaseUrlConfig.topUpUrl, clientId, amount, phoneNumber,
            context.getString(R.string.mpesa_api_key)).enqueue(onSuccess, onFailure)
}

/**
 * On an error response the body is read as a BaseResponseModel, so its meta code and message
 * reach the caller with the status code; without a response both are empty.
 */
fun Context.submitCourierOrder(body: String, onSuccess: (Courier?) -> Unit,
                               onFailure: (errorModel: BaseResponseModel<Any>?, errorCode: Int) -> Unit) {
    CubeApiService.getInstance().submitCourierOrder(body).enqueue(object : Callback<BaseResponseModel<Courier>> {
        override fun onResponse(call: Call<BaseResponseModel<Courier>>, response: Response<BaseResponseModel<Courier>>) {
            if (response.isSuccessful) {
                onSuccess(response.body()?.data)
            } else {
                val errorModel = try {
                    Gson().fromJson<BaseResponseModel<Any>>(response.errorBody()?.string(),
                            object : TypeToken<BaseResponseModel<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                onFailure(errorModel, response.code())
            }
        }

        override fun onFailure(call: Call<BaseResponseModel<Courier>>, t: Throwable) {
            onFailure(null, 0)
        }
    })
}

/**
 * Runs on the caller's thread (a worker), so the call is made synchronously.
 */
fun syncSettings(receiveNotification: Boolean, onSuccess: (User?) -> Unit, onFailure: (String) -> Unit) {
    try {
        val response = CubeApiService.getInstance().syncSettings(receiveNotification).execute()
        if (response.isSuccessful) onSuccess(response.body()?.data)
        else onFailure(errorMessage(response.code(), response.errorBody()))
    } catch (e: IOException) {
        onFailure(errorMessage(0, null))
    }
}
