/*
 * Builds and posts the app's local notifications and sets up their channels. Each notify method
 * gets a channel id, a title, a text and a PendingIntent from the router, then passes them to
 * showNotification with a notification id it chooses. notifySelreMex also looks up the comic by
 * its key. It then suspends while Glide fetches a resized cover for the large icon, through
 * ContinuationImageTarget and ClearRequestOnCancel. On API 26 and above,
 * createNotificationChannels must run before isEnabled, because isEnabled asserts that its channel
 * exists.
 */
package app.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.preferences.NoticeStore
import app.router.IxviLiaRouter
import com.bumptech.glide.Glide
import com.galritec.R
import data.episode.ComicTitleDao
import enums.UnboxedEnums
import impression.ImpressionChecker
import kotlinx.coroutines.suspendCancellableCoroutine

class NoticeRepositoryImpl(
    val appContext: Context,
    private val comicTitleDao: ComicTitleDao,
    private val ixviLiaRouter: IxviLiaRouter,
    private val noticePrefs: NoticeStore,
) : NoticeRepository {

    /**
     * Resolved on first use and then reused for both the image URL and Glide's decode size.
     */
    private val iconWidth: Int by lazy {
        appContext.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    }

    private val iconHeight: Int by lazy {
        appContext.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
    }

    override fun isEnabled(): Boolean {
        // From API 26 on, the answer comes from the system. Earlier versions use the stored
        // preference instead.
        return if (Build.VERSION.SDK_INT >= 26) {
            val id = appContext.getString(R.string.notification_channel_id_app)
            val notificationManager = NotificationManagerCompat.from(appContext)
            if (notificationManager.areNotificationsEnabled()) {
                // Importance 0 means the user turned this channel off. The !! throws if the
                // channel has not been created yet.
                notificationManager.getNotificationChannel(id)!!.importance != 0
            } else {
                false
            }
        } else {
            noticePrefs.isForApp
        }
    }

    override fun notifyUnread30Min() {
        val id = appContext.getString(R.string.notification_channel_id_unread_unread_first_30min)
        val title = appContext.getString(R.string.title_notify_unread_30min)
        val text = appContext.getString(R.string.message_notify_unread_30min)
        val contentIntent = PendingIntent.getActivity(
            appContext,
            101,
            ixviLiaRouter.createTopIntent(appContext),
            201326592,
        ) ?: return
        // Notification id 101 is fixed, so each new unread reminder replaces the one still
        // showing.
        showNotification(id, title, text, contentIntent, 101, null)
    }

    override fun notifyLoginReward() {
        val id = appContext.getString(R.string.notification_channel_id_login_reward)
        // The title is the app's label. If the package lookup fails, the notification gets an
        // empty title.
        val title = try {
            val packageManager = appContext.packageManager
            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 0)
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val text = appContext.getString(R.string.message_enable_login_reward)
        val contentIntent = PendingIntent.getActivity(
            appContext,
            100,
            ixviLiaRouter.createTopIntent(appContext),
            201326592,
        ) ?: return
        // This notification always uses id 1, so a second one replaces the first.
        showNotification(id, title, text, contentIntent, 1, null)
    }

    override suspend fun notifySelreMex(comicKey: String) {
        // Returns without a notification when no comic is stored under the key.
        val comicTitle = comicTitleDao.findByKey(comicKey) ?: return
        val id = appContext.getString(R.string.notification_channel_id_ticket)
        val title = appContext.getString(R.string.title_recovered_ticket_for_comic)
        val text = appContext.getString(R.string.message_recovered_ticket_for_comic, comicTitle.title)
        val intentBuilder = TaskStackBuilder.create(appContext)
            .addNextIntent(ixviLiaRouter.createComicIntent(appContext, comicKey))
        // The same key always gives the same id, so a repeat notification for a comic replaces its
        // earlier one. Keys whose hashes are equal also share one id.
        val notificationId = comicKey.hashCode()
        val pendingIntent = intentBuilder.getPendingIntent(notificationId, 201326592) ?: return
        val imageUrl = comicTitle.imageUrl
        // Suspends until Glide delivers the bitmap, or null if the load fails. A null bitmap still
        // posts the notification, just without a large icon.
        val largeIcon = suspendCancellableCoroutine<Bitmap?> { continuation ->
            val target = ContinuationImageTarget(continuation)
            // If the caller is cancelled while waiting, the pending Glide request for this target
            // is cleared.
            continuation.invokeOnCancellation(ClearRequestOnCancel(this@NoticeRepositoryImpl, target))
            // Asks the server for an image at the system's large-icon size, and override makes
            // Glide decode it at that same size.
            val url = Uri.parse(imageUrl).buildUpon()
                .appendQueryParameter("width", iconWidth.toString())
                .appendQueryParameter("height", iconHeight.toString())
                .appendQueryParameter("fit", UnboxedEnums.fitValue(2))
                .appendQueryParameter("position", UnboxedEnums.positionValue(1))
                .appendQueryParameter("transparency", "true")
                .build()
                .toString()
            Glide.with(appContext).asBitmap()
                .load(url)
                .override(iconWidth, iconHeight)
                .into(target)
        }
        // Runs only after the suspension has resumed, so the bitmap is ready or known to be
        // absent.
        showNotification(id, title, text, pendingIntent, notificationId, largeIcon)
    }

    override fun createNotificationChannels() {
        val notificationManager = NotificationManagerCompat.from(appContext)
        // Below API 26 channels do not exist, and this method does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            val channels = notificationManager.notificationChannels
            // Every notification channel kind, as its unboxed enum value.
            ImpressionChecker.ordinals(4).map { channelId ->
                val existing = channels.firstOrNull {
                    it.id == appContext.getString(UnboxedEnums.channelIdRes(channelId))
                }
                // Only missing channels are created. A channel that already exists keeps its
                // current settings, so repeated calls do not reset it.
                if (existing == null) {
                    val channel = NotificationChannel(
                        appContext.getString(UnboxedEnums.channelIdRes(channelId)),
                        appContext.getString(UnboxedEnums.channelNameRes(channelId)),
                        NotificationManager.IMPORTANCE_HIGH,
                    )
                    channel.enableLights(true)
                    channel.lightColor = -1
                    channel.enableVibration(true)
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }
    }

    private fun showNotification(
        channelId: String,
        title: String,
        text: String,
        contentIntent: PendingIntent,
        notificationId: Int,
        largeIcon: Bitmap?,
    ) {
        // BigTextStyle lets long text expand in full. Auto-cancel dismisses the notification when
        // the user taps it.
        val builder = NotificationCompat.Builder(appContext, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setColor(ContextCompat.getColor(appContext, R.color.color_primary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        // Posting with an id that is already showing replaces that notification.
        NotificationManagerCompat.from(appContext).notify(notificationId, builder.build())
    }
}
