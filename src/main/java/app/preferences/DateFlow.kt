/*
 * Wraps an upstream flow of untyped values and re-emits each one downstream as a Date, treating
 * the value as epoch milliseconds.
 */
package app.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * Long → Date 변환 미들웨어
 */
class DateFlow(@JvmField val upstream: Flow<Any?>) : Flow<Date> {
    override suspend fun collect(collector: FlowCollector<Date>) {
        upstream.collect(DateFlowCollector<Any?>(collector))
    }

    class DateFlowCollector<T>(@JvmField val downstream: FlowCollector<Date>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value must be a Number, so anything else, null included, throws and ends the
            // collection.
            val long = (value as Number).toLong()
            val date = Date(long)
            downstream.emit(date)
        }
    }
}
