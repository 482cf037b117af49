/*
 * Adapts a permission request to the androidx activity-result contract. It takes an array of
 * permission names and yields a map from each name to whether it was granted. getSynchronousResult
 * runs first, and a non-null answer skips the launch. Otherwise createIntent builds the request,
 * and parseResult turns the returned extras into the map.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

        override fun createIntent(context: Context, input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

        override fun getSynchronousResult(
            context: Context,
            input: Array<String>
        ): ResultContract.SynchronousResult<Map<String, Boolean>>? {
            // An empty request answers at once with an empty map, so nothing is launched.
            if (input.isEmpty()) return ResultContract.SynchronousResult(emptyMap())
            val allGranted = input.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            // One ungranted permission returns null, and the whole array is then requested: two
            // granted and one denied still asks for all three.
            return if (allGranted) ResultContract.SynchronousResult(input.associateWith { true }) else null
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
            // A non-OK result code or a missing intent yields an empty map rather than false
            // entries.
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
            val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            return if (grantResults != null && permissions != null) {
                // zip stops at the shorter array, so names without a result code are dropped.
                permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
            } else emptyMap()
        }
    }
