/*
 * Posts notifications built from a title, a message, a date string and an Intent to open on tap,
 * optionally with a picture downloaded from a URL. showNotification returns early when the message
 * is empty and wraps the intent in a PendingIntent. If the download produces a bitmap, it posts a
 * big-picture notification under id 101. Otherwise it passes the same builder to postNotification,
 * which posts an inbox-style notification under id 100. Both paths take their timestamp from
 * parseDateToMillis. isAppInBackground is a standalone static helper, and showNotification calls
 * playRingtone only when url is empty.
 */
package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.calrolix.videopinterestdownloader.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class NotificationHelper {

    /**
     * Supplies the PendingIntent, the resources, the package name and the system services used by
     * the instance methods.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * intent must be non-null. When url passes the checks, the image is fetched over the network
     * on the calling thread, so such calls must not run on the main thread.
     */
    public void showNotification(String title, String message, String date, Intent intent, String url){
        // TextUtils.isEmpty is also true for null, so a null or empty message posts nothing and
        // plays no sound.
        if(TextUtils.isEmpty(message)){
            return;
        }

        // setFlags replaces any flags the caller set. CLEAR_TOP with SINGLE_TOP brings an existing
        // instance of the target activity to the top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier PendingIntent that matches this
        // intent is cancelled. As a result, only the newest notification's tap extras stay valid.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "");
        String soundUri = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getPackageName() + 1;
        Uri sound = Uri.parse(soundUri);

        // A non-empty url failing the length or pattern check posts the plain notification, playing
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            // Requires more than four characters and a match against Android's WEB_URL pattern;
            // for example, "abc" fails the length test.
            if (url != null && url.length() > 4 && Patterns.WEB_URL.matcher(url).matches()) {
                Bitmap bitmap = null;
                try {
                    URL url1 = new URL(url);
                    // Connecting and reading block the calling thread until the image arrives or
                    // an IOException is thrown.
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which also leads to the
                    // plain inbox path.
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                    pictureStyle.setBigContentTitle(title);
                    // The summary gets the message with HTML markup converted to plain text, while
                    // setContentText below receives the raw message.
                    pictureStyle.setSummaryText(Html.fromHtml(message).toString());
                    pictureStyle.bigPicture(bitmap);
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                    notificationBuilder.setTicker(title);
                    // This 0 is overwritten by setWhen(parseDateToMillis(date)) below, which
                    // itself gives 0 when the date cannot be parsed.
                    notificationBuilder.setWhen(0L);
                    // auto-cancel: the notification goes once tapped
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    notificationBuilder.setSound(sound);
                    notificationBuilder.setStyle(pictureStyle);
                    notificationBuilder.setWhen(parseDateToMillis(date));
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
                    notificationBuilder.setContentText(message);
                    android.app.Notification notification = notificationBuilder.build();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Id 101 differs from the 100 used by postNotification, so a picture
                    // notification and a plain one can be shown together. Each new notification of
                    // the same kind replaces the previous one.
                    notificationManager.notify(101, notification);
                } else {
                    postNotification(notificationBuilder, R.mipmap.ic_launcher_round,title,message,date,resultPendingIntent,sound);
                }
            } else {
                postNotification(notificationBuilder, R.mipmap.ic_launcher_round,title,message,date,resultPendingIntent,sound);
            }
        } else {
            postNotification(notificationBuilder, R.mipmap.ic_launcher_round,title,message,date,resultPendingIntent,sound);
            // Only this branch plays the ringtone directly; the other paths leave sound to the URI
            // set on the builder.
            playRingtone();
        }
    }

    /**
     * Gives the builder an inbox style with a single line, the message, and posts it. The small
     * icon is first set to icon and then overwritten with ic_launcher_round, while icon is still
     * decoded for the large icon.
     */
    public final void postNotification(NotificationCompat.Builder builder, int icon, String title, String message, String date, PendingIntent intent, Uri notificationSound) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        builder.setSmallIcon(icon);
        builder.setTicker(title);
        // Overwritten by the parsed date a few lines below.
        builder.setWhen(0L);
        // auto-cancel: the notification goes once tapped
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(intent);
        builder.setSound(notificationSound);
        builder.setStyle(inboxStyle);
        builder.setWhen(parseDateToMillis(date));
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        builder.setContentText(message);
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means each call replaces the previous plain notification instead of adding
        // another.
        notificationManager.notify(100, notification);
    }

    /**
     * Parses date with the pattern below, in the default locale and time zone, and returns epoch
     * milliseconds. Text that does not fit the pattern, such as a date without its time part,
     * gives 0. date must not be null, because only ParseException is caught.
     */
    public static long parseDateToMillis(String date) {
        long millis = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millis = formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Returns true unless the check finds this package in the foreground. On KITKAT_WATCH and
     * below it reads the top task instead.
     */
    public static boolean isAppInBackground(Context context) {
        // Starts as true, so the result stays true unless a foreground match is found below.
        boolean isInBackground = true;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to KITKAT_WATCH, the package of the top task's activity is compared with this
        // package. This reads index 0, so it depends on getRunningTasks returning at least one
        // entry.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            isInBackground = !componentInfo.getPackageName().equals(context.getPackageName());
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // On later versions the method scans the running processes. Any process at
            // IMPORTANCE_FOREGROUND whose package list contains this package marks the app as
            // being in the foreground.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();

            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses){
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    for(String activeProcess : processInfo.pkgList){
                        if(activeProcess.equals(context.getPackageName())){
                            // The loops keep scanning after a match, but the flag can only change
                            // from true to false.
                            isInBackground = false;
                        }
                    }
                }
            }

        }
        return isInBackground;
    }

    public void playRingtone(){
        try {
            String soundUri = ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.getPackageName() + "1";
            Uri uri = Uri.parse(soundUri);
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            ringtone.play();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
