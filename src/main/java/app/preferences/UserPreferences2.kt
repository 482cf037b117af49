/*
 * Keeps the user's account values, counters, dates and one-time flags in the private
 * SharedPreferences file "prefs_user", read and written through a FlowSharedPreferences wrapper.
 * Every getter, flow and setter looks its preference up again by a string key. A stored value, its
 * flow and its setter only stay in step while they use the same key, as "purchasedCoins" does for
 * purchasedCoins, purchasedCoinsFlow and setPurchasedCoins. Dates are stored as epoch milliseconds
 * in long preferences.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import kotlinx.coroutines.flow.Flow
import java.util.Date

class UserPreferences2(appContext: Context): UserPreferences {
    /**
     * Every property below goes through this one wrapper, so the flows and the plain reads see the
     * same stored values.
     */
    private val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_user", Context.MODE_PRIVATE))
    /**
     * A new flow wrapper is built on each access. It tracks the same long that
     * setLoginRewardRecoveryDate writes.
     */
    override val loginRewardRecoveryDateFlow: DateFlow
        get() = DateFlow(prefs.getLong("loginRewardRecoveryDate").asFlow())
    override val purchasedCoinsFlow: Flow<Int>
        get() = prefs.getInt("purchasedCoins").asFlow()
    override val spTicketCountFlow: Flow<Int>
        get() = prefs.getInt("spTicketCount").asFlow()

    /**
     * With nothing stored, this returns the library's default string rather than null, so this
     * getter cannot tell an unset key from a set one.
     */
    override val apiKey: String
        get() = prefs.getString("apiKey").get()
    override val userCode: String
        get() = prefs.getString("userCode").get()
    override val purchasedCoins: Int
        get() = prefs.getInt("purchasedCoins").get()
    override val spTicketCount: Int
        get() = prefs.getInt("spTicketCount").get()
    override val firstLaunchDate: Date?
        get() {
            val time = prefs.getLong("firstLaunchDate").get()
            // 0 means the date has not been stored yet
            return if (time == 0L) null else Date(time)
        }
    /**
     * Unlike firstLaunchDate, no zero check is made here. With nothing stored, this wraps the
     * library's default long in a Date instead of returning null.
     */
    override val loginRewardRecoveryDate: Date
        get() = Date(prefs.getLong("loginRewardRecoveryDate").get())
    override val isLinking: Boolean
        get() = prefs.getBoolean("isLinking", false).get()
    override val skipWelcome: Boolean
        get() = prefs.getBoolean("skipWelcome", false).get()
    override val shouldLoginRewardRecoveryNotice: Boolean
        get() = prefs.getBoolean("shouldLoginRewardRecoveryNotice", false).get()
    override val hasBootFirst30minAlarm: Boolean
        get() = prefs.getBoolean("hasBootFirst30minAlarm", false).get()
    override val hasDetailFirstOpen: Boolean
        get() = prefs.getBoolean("hasDetailFirstOpen", false).get()
    override val hasSentFirstBookReadStart: Boolean
        get() = prefs.getBoolean("hasSentFirstBookReadStart", false).get()
    override val hasSentFirstBookReadComplete: Boolean
        get() = prefs.getBoolean("hasSentFirstBookReadComplete", false).get()
    override val hasSentLaunchNextDay: Boolean
        get() = prefs.getBoolean("hasSentLaunchNextDay", false).get()
    override val hasSentNextDayBookRead: Boolean
        get() = prefs.getBoolean("hasSentNextDayBookRead", false).get()

    override fun setApiKey(value: String) {
        prefs.getString("apiKey").set(value)
    }

    override fun setUserCode(value: String) {
        prefs.getString("userCode").set(value)
    }

    override fun setPurchasedCoins(coins: Int) {
        prefs.getInt("purchasedCoins").set(coins)
    }

    override fun setSpTicketCount(count: Int) {
        prefs.getInt("spTicketCount").set(count)
    }

    override fun setFirstLaunchDate(date: Date) {
        prefs.getLong("firstLaunchDate").set(date.time)
    }

    override fun setLoginRewardRecoveryDate(value: Date) {
        prefs.getLong("loginRewardRecoveryDate").set(value.time)
    }

    override fun setLinking(linking: Boolean) {
        prefs.getBoolean("isLinking", false).set(linking)
    }

    override fun setShouldLoginRewardRecoveryNotice(value: Boolean) {
        prefs.getBoolean("shouldLoginRewardRecoveryNotice", false).set(value)
    }

    /**
     * This and the other mark methods only write true, and no setter here writes false back to
     * these keys. Only clear resets them.
     */
    override fun markSkipWelcome() {
        prefs.getBoolean("skipWelcome", false).set(true)
    }

    override fun markBootFirst30minAlarm() {
        prefs.getBoolean("hasBootFirst30minAlarm", false).set(true)
    }

    override fun markDetailFirstOpen() {
        prefs.getBoolean("hasDetailFirstOpen", false).set(true)
    }

    override fun markSentFirstBookReadStart() {
        prefs.getBoolean("hasSentFirstBookReadStart", false).set(true)
    }

    override fun markSentFirstBookReadComplete() {
        prefs.getBoolean("hasSentFirstBookReadComplete", false).set(true)
    }

    override fun markSentLaunchNextDay() {
        prefs.getBoolean("hasSentLaunchNextDay", false).set(true)
    }

    override fun markSentNextDayBookRead() {
        prefs.getBoolean("hasSentNextDayBookRead", false).set(true)
    }

    override fun clear() {
        // apply changes the in-memory values at once and writes the file in the background.
        // Afterwards every getter returns its default until a value is set again.
        prefs.sharedPreferences.edit().clear().apply()
    }
}
