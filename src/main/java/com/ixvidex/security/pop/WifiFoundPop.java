/*
 * Builds its message from the SSID given at construction and the style passed to show(). Style 2
 * ends in a long toast. Every other value posts a notification under a fixed id, with a tap action
 * that opens the app's launch screen when one exists.
 */
package com.ixvidex.security.pop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.obvivik.booster.security.R;

import app.config.Pop;

/**
 * Tells the user the device joined a Wi-Fi network: style 2 as a toast window, any other style as
 * a notification that opens the app.
 */
public class WifiFoundPop implements Pop {
    /**
     * A fixed id, so a later notify replaces the earlier Wi-Fi notification instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 0x7f1f;
    public static final int STYLE_TOAST = 2;
    private static final String CHANNEL_ID = "pop";

    private final String ssid;

    public WifiFoundPop(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void show(Context context, int style) {
        String title = context.getString(R.string.pop_wifi_found_title, ssid);
        String text = context.getString(R.string.pop_wifi_found_text);
        if (style == STYLE_TOAST) {
            Toast.makeText(context, title + "\n" + text, Toast.LENGTH_LONG).show();
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel. Creating one with an id that already
            // exists is allowed, so this runs on every show.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.pop_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // Null when the package has no launcher activity; the notification then has no tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE exists from API 23; older versions get no flag.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
