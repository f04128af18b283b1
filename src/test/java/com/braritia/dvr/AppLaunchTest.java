/*
 * Robolectric smoke test that boots the real Application, checks that the launcher intent targets
 * the splash, advances virtual time until the splash starts the main activity and finishes, then
 * starts that activity from the same intent and checks that the nav host sits on the home
 * destination. A Tracer is registered on the application before any activity exists, so it logs
 * each activity as it is created and hooks each FragmentActivity's fragment manager to log resumed
 * fragments. screenshot draws the decor view into a bitmap, so it is called only after setup has
 * laid the window out.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does: the launcher's activity through the real Application. Each
 * activity and fragment reached is printed and each screen is saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunchTest {

    @Test
    public void launcherReachesTheHomeScreen() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // Registering before the splash is built lets the tracer see every activity, the splash
        // included.
        app.registerActivityLifecycleCallbacks(new Tracer());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, "splash");
        // Robolectric's paused looper runs nothing by itself; four seconds of virtual time covers
        // the splash hiding its progress at 2 s and starting MainActivity 2 s later, and a shorter
        // idle would leave getNextStartedActivity null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main activity is built from the captured intent, so whatever the splash put in it
        // reaches MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the tasks setup left on the main looper before the nav destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.dest_main, Navigation.findNavController(main, R.id.nav_host_main).getCurrentDestination().getId());
        screenshot(main, "home");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws on a zero width or
        // height, so this only works after setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path puts the file under target/screens in the test's working directory;
        // mkdirs creates the folder on first use and does nothing later.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    /** Prints each activity and fragment the app reaches. */
    private static final class Tracer extends FragmentManager.FragmentLifecycleCallbacks
            implements android.app.Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            System.out.println("activity: " + activity.getClass().getName());
            // Only a FragmentActivity has a support fragment manager; passing true also reports
            // fragments in child managers, such as those inside a nav host.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
            // Fires on every resume, so a fragment that is returned to is printed again.
            System.out.println("fragment: " + fragment.getClass().getName());
        }

        /**
         * The remaining callbacks are required by the interface but have nothing to log.
         */
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
