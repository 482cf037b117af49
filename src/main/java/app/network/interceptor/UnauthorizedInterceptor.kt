/*
 * Passes each request on unchanged and, when the response is HTTP 401, relaunches the app's launch
 * activity with the status code attached as an extra; the response is still returned to the caller
 * either way.
 */
package app.network.interceptor

import android.content.Context
import android.content.Intent
import app.common.Env
import app.common.Logger
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val context: Context,
    private val environment: Env,
    private val logger: Logger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseCode = response.code

        if (responseCode == 401) {
            logger.logDebug("[UnAuthInterceptor] response code 401")

            val intent =
                context.packageManager.getLaunchIntentForPackage(environment.applicationId)
            if (intent != null) {
                // NEW_TASK lets an activity start from a non-activity Context, and CLEAR_TASK
                // drops the existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("intent_unauthorized_code", responseCode)
                context.startActivity(intent)
            }
        }

        return response
    }
}
