/*
 * Combines many unrelated callback roles in one class: each interface method casts target to the
 * single type its role needs, so an instance works only for the roles matching how it was built,
 * and any other call throws ClassCastException. The constructor sets kind and target together.
 * Only sendTo reads kind; every other method relies on target alone. Some roles forward to an
 * array of children and reduce their positions, while others wrap a Handler, a map, a counter or a
 * callback object.
 */
package app.media.util

import adsession.AdSessionImpl
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.media2.exoplayer.external.Format
import androidx.media2.exoplayer.external.drm.DefaultDrmSessionManager
import androidx.media2.exoplayer.external.mediacodec.MediaCodecUtil
import androidx.media2.exoplayer.external.mediacodec.a_2
import androidx.media2.exoplayer.external.source.p
import api.RemoteCall
import bridge.EventPublisher
import builtins.BuiltInsCustomizer
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.internal.zzx
import common.Preconditions
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import events.EventDispatcher
import graph.Dfs
import java.lang.reflect.Field
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import javamodel.JavaClassDescriptor
import json.JsonUtils
import measurement.ErrorEventListener
import measurement.LogChannel
import measurement.MeasurementComponent
import measurement.MeasurementFrontend
import media.PlayerState
import org.json.JSONObject
import recaptcha.RecaptchaTokenCall
import registry.Entry
import telemetry.TelemetryLoggingClient
import telemetry.TelemetryService
import tracking.Incrementable
import types.KotlinType

/**
 * Shared callback implementing several interfaces; [kind] selects the variant and [target] holds
 * the object the variant works on.
 */
class MediaCallbackHolder : EventDispatcher.Event<DrmEventListener>, MediaCodecUtil.e<a_2>, p,
    RemoteCall<TelemetryLoggingClient, TaskCompletionSource<Void>>, zzr, ErrorEventListener,
    Continuation<String, Task<*>>, Incrementable, Dfs.Neighbors<ClassDescriptor> {

    /**
     * Set once by a constructor; only sendTo branches on it, where 0 means target is a plain
     * Exception.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Checks user with Preconditions.checkNotNull before storing it; getMultiFactorInfoList reads
     * this target.
     */
    constructor(user: zzx?) {
        kind = 10
        Preconditions.checkNotNull(user)
        target = user
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        kind = 12
        // 8 / 0.75 + 1 truncates to 11, so eight entries fit under the default 0.75 load factor
        // without a resize; put writes into this map.
        target = LinkedHashMap<String, Entry>((8 / 0.75f + 1.0f).toInt())
    }

    /**
     * Kind 15 creates the counter that increment uses, kind 18 leaves target null, and every other
     * kind gets an empty SparseArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 15) {
            if (kind != 18) {
                target = SparseArray<Any?>()
            }
        } else {
            target = AtomicLong()
        }
    }

    constructor(field: Field) {
        kind = 13
        target = field
    }

    // Long.MIN_VALUE marks a loader that has reached the end of its source.
    override fun a(): Long {
        // Children reporting 500, Long.MIN_VALUE and 300 give 300; if every child reports
        // Long.MIN_VALUE, or the smallest remaining value is Long.MAX_VALUE, the result is
        // Long.MIN_VALUE.
        return (target as Array<p>)
            .map {
                it.a()
            }
            .filter {
                it != Long.MIN_VALUE
            }
            .minOrNull()
            ?.takeIf { it != Long.MAX_VALUE }
            ?: Long.MIN_VALUE
    }

    override fun accept(client: TelemetryLoggingClient, source: TaskCompletionSource<Void>) {
        // If the service calls throw, setResult is never reached and the source's task stays
        // incomplete.
        val data = target as TelemetryData
        val service = client.service as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, data)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Repeats rounds until no child advances or all children report Long.MIN_VALUE, and returns
     * true if any round advanced. With positionUs 1000 and children at 800 and 1200, only the
     * child at 800 is called, since 1200 is neither the minimum nor at or before 1000.
     */
    override fun b(positionUs: Long): Boolean {
        var advanced = false

        while (true) {
            val nextLoadPositionUs = a()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break
            }

            var madeProgress = false

            for (loader in target as Array<p>) {
                val childPositionUs = loader.a()
                // A child is called when it holds the overall minimum, or when it is still active
                // and not past positionUs.
                if (childPositionUs == nextLoadPositionUs || (childPositionUs != Long.MIN_VALUE && childPositionUs <= positionUs)) {
                    madeProgress = madeProgress or loader.b(positionUs)
                }
            }

            advanced = advanced or madeProgress

            if (!madeProgress) {
                break
            }
        }

        return advanced
    }

    override fun c(): Long {
        return (target as Array<p>)
            .map {
                it.c()
            }
            .filter {
                it != Long.MIN_VALUE
            }
            .minOrNull()
            ?.takeIf { it != Long.MAX_VALUE }
            ?: Long.MIN_VALUE
    }

    override fun d(positionUs: Long) {
        (target as Array<p>).forEach {
            it.d(positionUs)
        }
    }

    /**
     * A non-empty origin throws IllegalStateException; a null or empty origin logs the bundle as
     * an "_err" event with origin "auto" and the current wall-clock time.
     */
    override fun onErrorEvent(bundle: Bundle, origin: String?) {
        if (!TextUtils.isEmpty(origin)) {
            target as MeasurementFrontend
            throw IllegalStateException("Unexpected call on client side")
        }
        val frontend = target as MeasurementFrontend
        Objects.requireNonNull(frontend.service.clock)
        frontend.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Supplies DFS neighbours: the Java analogues of a class's direct supertypes. Supertypes whose
     * original declaration is not a ClassDescriptor, or that have no analogue, are skipped, so the
     * list may be empty.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<JavaClassDescriptor> {
        val customizer = target as BuiltInsCustomizer
        val descriptor: ClassifierDescriptor = current
        val supertypes = descriptor.typeConstructor.supertypes
        val list = ArrayList<JavaClassDescriptor>()
        for (supertype in supertypes as Iterable<KotlinType>) {
            val classifier = supertype.constructor.declarationDescriptor
            var javaAnalogue: JavaClassDescriptor? = null
            val original = classifier?.original
            val classDescriptor = original as? ClassDescriptor
            if (classDescriptor != null) {
                javaAnalogue = customizer.getJavaAnalogue(classDescriptor)
            }
            if (javaAnalogue != null) {
                list.add(javaAnalogue)
            }
        }
        return list
    }

    /**
     * Requires the kind 15 constructor; the previous count returned by getAndAdd is discarded.
     */
    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * Returns 1 when info.a(format) is true, 0 when it is false, and -1 when it throws
     * DecoderQueryException.
     */
    override fun i(info: a_2): Int {
        val format = target as Format
        var score = -1
        try {
            score = if (info.a(format)) 1 else 0
        } catch (ignored: MediaCodecUtil.DecoderQueryException) {
            // A failed query leaves the score at -1.
        }
        return score
    }

    /**
     * Any kind other than 0 expects a MissingSchemeDataException target, so any other exception
     * type there throws ClassCastException.
     */
    override fun sendTo(listener: DrmEventListener) {
        when (kind) {
            0 -> {
                val error = target as Exception
                listener.onDrmError(error)
            }

            else -> {
                val error = target as DefaultDrmSessionManager.MissingSchemeDataException
                listener.onDrmError(error)
            }
        }
    }

    /**
     * Builds a new list on each call, with phone entries first and then TOTP entries, each in
     * stored order; a null l gives an empty list.
     */
    fun getMultiFactorInfoList(): ArrayList<Any?> {
        val factors = (target as zzx).l
        val list: ArrayList<Any?>
        if (factors != null) {
            list = ArrayList()
            for (info in factors.a as List<PhoneMultiFactorInfo>) {
                list.add(info)
            }
            for (info in factors.b as List<TotpMultiFactorInfo>) {
                list.add(info)
            }
        } else {
            list = ArrayList()
        }
        return list
    }

    fun obtainMessage(what: Int, obj: Any?): Message {
        return (target as Handler).obtainMessage(what, obj)
    }

    fun publishPlayerStateChange(state: PlayerState) {
        // Runs before any JSON is built, so nothing is published if the check throws.
        AdSessionChecks.verify(target as AdSessionImpl)
        val data = JSONObject()
        JsonUtils.put(data, "state", state)
        EventPublisher.publish((target as AdSessionImpl).publisher.getView(), "publishMediaEvent", "playerStateChange", data)
    }

    /**
     * A failed task is not passed on: the call still proceeds with "NO_RECAPTCHA", so the returned
     * task depends only on call.call.
     */
    override fun then(task: Task<String>): Task<*> {
        val call = target as RecaptchaTokenCall
        val result: Task<*>
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception?.message
                    + "\n\n Failing open with a fake token."
            )
            result = call.call("NO_RECAPTCHA")
        } else {
            result = call.call(task.result)
        }
        return result
    }

    /**
     * Needs the no-argument constructor; a repeated key replaces the entry but keeps its original
     * place in the LinkedHashMap's iteration order.
     */
    fun put(key: String, entry: Entry) {
        (target as MutableMap<String, Entry>)[key] = entry
    }

    fun sendEmptyMessage(what: Int) {
        (target as Handler).sendEmptyMessage(what)
    }

    /**
     * Level 1 logs to debug, 2 to an error channel, 4 to verbose, 5 to a warning channel, and any
     * other level, including 3, to info. For levels 2 and 5, fromService is checked first, then
     * fromClient false selects the internal channel; level 5 with fromService false and fromClient
     * true uses warning.
     */
    override fun zza(level: Int, message: String, args: List<Any?>, fromService: Boolean, fromClient: Boolean) {
        val component = target as MeasurementComponent
        val channel: LogChannel = when (level - 1) {
            0 -> component.service.getLogger().debug
            1 -> if (fromService) {
                component.service.getLogger().serviceError
            } else if (!fromClient) {
                component.service.getLogger().internalError
            } else {
                component.service.getLogger().error
            }
            3 -> component.service.getLogger().verbose
            4 -> if (fromService) {
                component.service.getLogger().serviceWarning
            } else if (!fromClient) {
                component.service.getLogger().internalWarning
            } else {
                component.service.getLogger().warning
            }
            else -> component.service.getLogger().info
        }
        // Only one to three arguments are passed on; with none or more than three, the args are
        // dropped and only message is logged. The two-argument form takes the first argument
        // before message.
        when (args.size) {
            1 -> channel.logOneArg(message, args[0])
            2 -> channel.logTwoArgs(args[0], message, args[1])
            3 -> channel.logThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }
}
