/*
 * Keeps one format holder per thread, because SimpleDateFormat is not thread-safe, and switches
 * the holder's pattern only when it changes.
 */
package app.common

import android.text.format.DateUtils
import java.util.Date

val formatterHolder = object : ThreadLocal<DateFormatHolder>() {
    override fun initialValue(): DateFormatHolder {
        return DateFormatHolder()
    }
}

fun Date.isYesterday(): Boolean {
    val aDayInMillis = 86_400_000
    // A time from yesterday plus one day (86,400,000 ms) falls within today, which
    // DateUtils.isToday checks.
    val yesterday = Date(this.time + aDayInMillis)
    return DateUtils.isToday(yesterday.time)
}

fun Date.formatDate(): String {
    val pattern = DatePattern.YYYYMD
    formatterHolder.get()!!.apply {
        // Enum constants are singletons, so an identity check is enough to skip reapplying the
        // same pattern.
        if (this.pattern !== pattern) {
            this.pattern = pattern
            this.simpleDateFormat.applyPattern(pattern.pattern)
        }
    }.let {
        return it.simpleDateFormat.format(this)
    }
}
