/*
 * Pairs a US-locale SimpleDateFormat with the pattern it currently applies; callers must update
 * both together.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHolder {
    var pattern = DatePattern.DD_MMM_KK_MM_A
    val simpleDateFormat = SimpleDateFormat(pattern.pattern, Locale.US)
}
