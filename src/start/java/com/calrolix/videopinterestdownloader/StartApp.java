/*
 * Runs the real startup path under Robolectric with native graphics and saves PNG screenshots. It
 * launches SplashActivity as the launcher would and idles so the splash starts Dexter's permission
 * activity. It then grants both storage permissions, feeds the grant back, and idles again until
 * the splash starts HomeActivity. Robolectric records started activities without launching them,
 * so each one is popped from the splash's shadow and built by hand. Files go to a screenshots
 * folder relative to the working directory.
 */
package com.calrolix.videopinterestdownloader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calrolix.videopinterestdownloader.ui.HomeActivity;
import com.calrolix.videopinterestdownloader.ui.SplashActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import host.MediaStoreProvider;

/**
 * The app's start: does the launcher's and the user's part under Robolectric (launch, tap Allow)
 * and writes a screenshot of the splash and home screens under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registers host.MediaStoreProvider under the media authority so the app's MediaStore
        // calls have a provider to reach.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("screenshots");
        dir.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, new File(dir, "splash.png"));

        // the update check answers, and the permission request starts Dexter's screen
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Building DexterActivity from the popped intent runs Dexter's request, which the shadow
        // then records.
        DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        // Both steps are needed: the shadow grant makes later permission checks pass, and the
        // result callback is what Dexter waits on before reporting to PermissionListener.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // the connection check, then HomeActivity after 500 ms
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first started intent was consumed above, so this one is HomeActivity's.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        screenshot(home, new File(dir, "home.png"));
        System.out.println("Screenshots: " + dir.getAbsolutePath());
    }

    /**
     * Idles 100 ms so posted layout work finishes; the decor view must have a non-zero size or
     * createBitmap throws.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
