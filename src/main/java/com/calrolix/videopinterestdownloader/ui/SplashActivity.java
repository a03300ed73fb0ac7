/*
 * Launch screen that stores any text shared into the app in SharedFile.sharedUrl, then asks Play
 * for app-update info. The query runs once in onCreate, with optional-update and failure
 * listeners, and again on every resume with a success listener, so a fresh launch makes two
 * queries. checkInternetConnection and requestStoragePermissions are not called inside this class.
 * The first opens the home screen after 500 ms when mobile or Wi-Fi is connected, or shows a Retry
 * dialog. The second asks for storage permissions through Dexter, also after 500 ms.
 */
package com.calrolix.videopinterestdownloader.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.calrolix.videopinterestdownloader.R;
import com.karumi.dexter.Dexter;

import app.listeners.PermissionErrorListener;
import app.video.downloader.listeners.PermissionListener;
import app.listeners.UpdateFailureListener;
import app.listeners.UpdateOptionalListener;
import app.listeners.UpdateSuccessListener;

public class SplashActivity extends AppCompatActivity {
    public AppUpdateManager reviewManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A link shared into the app (ACTION_SEND text) is fetched once the home screen opens.
        if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
            // SharedFile.sharedUrl is static, so the value outlives this activity for the later
            // screens.
            SharedFile.sharedUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }
        reviewManager = AppUpdateManagerFactory.create(this);
        // A failure to start the update query is only printed, so the splash still comes up.
        try {
            Task<AppUpdateInfo> in = reviewManager.getAppUpdateInfo();
            in.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateOptionalListener(this));
            in.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UpdateFailureListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task and listener are made on each resume, including the first one right after
        // onCreate.
        Task<AppUpdateInfo> in = reviewManager.getAppUpdateInfo();
        in.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(this));
    }

    public void checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Indexes 0 and 1 are the values of TYPE_MOBILE and TYPE_WIFI; each is null-checked before
        // its state is read. Only these two count, so other links such as Ethernet are treated as
        // offline.
        boolean isConnected = (cm.getNetworkInfo(0) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (cm.getNetworkInfo(1) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
        if (isConnected) {
            // The Handler posts to the looper of the calling thread. finish() removes the splash
            // so Back from home doesn't return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_up_enter,
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_up_exit);
                    finish();
                }
            }, 500L);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so Retry is the only way out; each retry dismisses this dialog and
            // runs the whole check again, creating a new one if still offline.
            builder.setMessage("Please check your connection and try again")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            checkInternetConnection();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("No Internet");
            alert.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 101) {
            // Any result for request 101 leads to the permission request, whatever resultCode
            // says.
            requestStoragePermissions();
        }
    }

    public void requestStoragePermissions() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onSameThread delivers Dexter's callbacks on the thread that runs this Runnable,
                // which is the Handler's looper thread.
                Dexter.withContext(SplashActivity.this)
                        .withPermissions(
                                READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(new PermissionListener(SplashActivity.this))
                        .withErrorListener(new PermissionErrorListener(SplashActivity.this))
                        .onSameThread()
                        .check();
            }
        }, 500L);
    }
}
