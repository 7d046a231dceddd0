/*
 * Posts local notifications that reopen UnityActivity when tapped, finds icons in the app's
 * resources by name, and turns bracket colour markup into HTML font tags. Each SendNotification
 * call uses a new id, NOTIFICATION_ID plus curIndex, so earlier notifications stay visible instead
 * of being replaced.
 */
package com.jalderio.mus.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat.Builder;

import com.jalderio.mus.unityactivity.UnityActivity;

public class NotificationHelper {

    public static final int NOTIFICATION_ID = 2400;
    /**
     * Offset added to NOTIFICATION_ID and increased after every post, so the first notification
     * gets id 2400 and the next gets 2401.
     */
    public static int curIndex = 0;

    public static void SendNotification(Context context, String title, String message) {

        Intent intent = new Intent(context, UnityActivity.class);
        // CLEAR_TOP brings an existing UnityActivity to the front instead of stacking a new one.
        // NEW_TASK lets the activity start from outside an existing activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Logger.d("title:" + title + " message:" + message);
        // This is 0 when app_icon is in neither drawable nor mipmap, and the notification is still
        // posted.
        int largeIcon = GetIconByName("app_icon", context);
        if (largeIcon == 0) {
            Logger.d("LargeIcon is null:" + largeIcon);
        }

        Builder mBuilder;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int smallIcon = largeIcon;
        // From API 21 the small icon is the separate push_small resource and the large icon is the
        // app_icon bitmap. Below that, app_icon serves as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //push_small
            smallIcon = GetIconByName("push_small", context);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon);
            // Android O and later need a notification channel. Creating the GamePush channel again
            // on later calls leaves the existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationChannel notificationChannel = new NotificationChannel("GamePush", "通知", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("通知");
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(notificationChannel);
                mBuilder = new Builder(context, "GamePush");
                mBuilder.setSound(uri);
            } else {
                mBuilder = new Builder(context, "GamePush");
            }
            mBuilder.setColor(Color.rgb(0xc6, 0x7b, 0xff)).setLargeIcon(bitmap);
        } else {
            mBuilder = new Builder(context, "GamePush");
        }
        if (smallIcon <= 0) {
            Logger.d("SmallIcon is 0:");
        }
        mBuilder.setSmallIcon(smallIcon).setContentTitle(title)
                .setContentText(message).setContentIntent(activity)
                .setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setTicker("有新消息").setOngoing(false);
        Notification notification = mBuilder.build();
        // These assignments replace whatever defaults and flags the builder produced, leaving only
        // the default sound and auto-cancel.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Logger.d("SetNotification");
        manager.notify(curIndex + NOTIFICATION_ID, notification);
        curIndex++;
    }

    public static int GetLayoutIdByName(String name, Context context) {
        return getIdByName(name, "layout", context);
    }

    /**
     * Looks in drawable first and then mipmap, and returns 0 if neither holds a resource with that
     * name.
     */
    public static int GetIconByName(String name, Context context) {
        //drawable
        int result = getIdByName(name, "drawable", context);
        if (result == 0) {
            Logger.d("drawable 下没有:" + name);
            result = getIdByName(name, "mipmap", context);
            if (result == 0) {
                Logger.d("mipmap 下没有:" + name);
            }
        }
        return result;
    }

    public static int GetdrawableByName(String name, Context context) {
        return getIdByName(name, "drawable", context);
    }

    public static int GetIdByName(String name, Context context) {
        return getIdByName(name, "id", context);
    }

    static int getIdByName(String resName, String type, Context context) {
        return context.getResources().getIdentifier(resName, type, context.getPackageName());
    }

    public static String getDate(String origin) {
        Logger.d("notification before:" + origin);
        // [-] has to be replaced before [ and ], or its bracket would become a font opening tag.
        // For example, [ff0000]Hi[-] becomes <font color="#ff0000">Hi</font>.
        origin = origin.replace("[-]", "</font>");
        origin = origin.replace("[", "<font color=\"#");
        origin = origin.replace("]", "\">");
        Logger.d("notification after:" + origin);
        return origin;
    }

}
