package app.network.interceptor

import android.content.Context
import android.content.Intent
import app.common.Env
import app.common.Logger
import do_.g_2
import yn.g0_2
import yn.x_2

class UnauthorizedInterceptor(
    private val context: Context,
    private val environment: Env,
    private val logger: Logger
) : x_2 {

    override fun a(chain: g_2): g0_2 {
        // The request proceeds first; this only reacts to the response, which is always returned
        // unchanged.
        val response = chain.c(chain.e_3)
        val responseCode = response.d

        if (responseCode == 401) {
            logger.d("[UnAuthInterceptor] response code 401")

            // If no launch intent resolves, it stays null, and that null still reaches
            // startActivity.
            val intent =
                context.packageManager.getLaunchIntentForPackage(environment.applicationId)
            if (intent != null) {
                // NEW_TASK is required when starting from a non-activity context; CLEAR_TASK drops
                // the existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("intent_unauthorized_code", responseCode)
            }
            context.startActivity(intent)
        }

        return response
    }
}
