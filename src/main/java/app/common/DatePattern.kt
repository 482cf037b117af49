/*
 * Maps named date layouts to the SimpleDateFormat pattern strings that the format holder applies.
 */
package app.common

enum class DatePattern(val pattern: String) {
    YYYYMD("MMMM d, yyyy"),
    MD_HH_MM("M/d HH:mm"),
    DD_MMM_KK_MM_A("dd MMM KK:mm a")
}
