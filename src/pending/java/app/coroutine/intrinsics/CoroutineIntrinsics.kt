/*
 * Creates and intercepts continuations through internal standard library classes, which the
 * file-level suppression makes reachable. createCoroutineUnintercepted turns a suspend lambda with
 * a receiver into a continuation ready to start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and build their own continuation
    // through create.
    return if (this is BaseContinuationImpl)
        create(receiver, completion)
    else {
        // Plain suspend functions get a wrapper chosen by the completion's context
        val context = completion.context
        if (context === EmptyCoroutineContext)
            EmptyContextFunctionContinuation(receiver, completion, this)
        else FunctionContinuation(completion, context, this, receiver)
    }
}

fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
