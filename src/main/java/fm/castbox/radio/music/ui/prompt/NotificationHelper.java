/*
 * Builds and posts a local notification. When the FirebaseService history holds at least one
 * channel, the notification is titled with the first channel and opens its player screen;
 * otherwise it shows the app name and opens MainActivity. show() counts each post attempt, logs a
 * show action and posts through NotificationManager, retrying with only sound and lights if
 * posting throws SecurityException.
 */
package fm.castbox.radio.music.ui.prompt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NotificationHelper {

    private Context context;
    private NotificationManager notificationManager;

    private final AtomicInteger notifyCount = new AtomicInteger(0);
    private volatile boolean notificationsEnabled = true;

    private FirebaseService historyRepository;

    @Inject
    public NotificationHelper(Context context, FirebaseService historyRepository) {
        this.context = context;
        // The manager is fetched once here; if it is null, show() returns without doing anything.
        notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.historyRepository = historyRepository;
    }

    public void showLocalNotification() {
        show(buildNotification(context), AppConstants.NotificationIds.LOCAL);
    }

    public void show(Notification notification, int notifyId) {
        Timber.d("showNofication notifyId %s", notifyId);
        // A null manager or notification returns silently, before the counter and the logging.
        if (null == notificationManager || null == notification) {
            return;
        }
        notifyCount.incrementAndGet();
        if (notificationsEnabled) {
            try {
                // The action is logged before posting, so it is recorded even when the first
                // notify throws.
                EventLogger.getInstance().logAction(AppConstants.Actions.ACTION_LOCAL_NOTIFICATION_SHOW);
                notificationManager.notify(notifyId, notification);
            } catch (SecurityException e) {
                // Retry without vibration when that permission is missing
                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                // A second SecurityException is not caught and propagates to the caller of show().
                notificationManager.notify(notifyId, notification);
            }
        }
    }

    protected Notification buildNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        // A NullPointerException from a null history or list leaves the count at 0, which selects
        // the MainActivity branch.
        int hisRadios = 0;
        try {
            hisRadios = historyRepository.getHisRadioChannelList().size();
        } catch (NullPointerException e) {}
        Timber.d("hisRadios %s", hisRadios);
        Intent intent;
        String title = context.getString(R.string.app_name);
        String content = context.getString(R.string.local_notification_content);
        if (0 < hisRadios) {
            // The list is fetched a second time, and only its first channel is used; for a history
            // of three channels, index 0 supplies the title and the player intent.
            RadioChannel radio = historyRepository.getHisRadioChannelList().get(0);
            title = radio.getTitle();
            intent =  RadioNavigator.getRadioPlayerActivityIntent(context, radio, AppConstants.RadioExtras.FROM_LOCAL_NOTIFICATION);
        } else {
            intent = new Intent(context, MainActivity.class);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so each new notification retargets the earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The content text is the same string in both branches. DEFAULT_ALL includes vibration,
        // which is why show() retries with narrower defaults.
        builder.setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);
        return builder.build();
    }
}
