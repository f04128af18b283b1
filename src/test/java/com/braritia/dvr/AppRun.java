package com.braritia.dvr;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.splash.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app the way a phone does, for the tests of each screen. */
public final class AppRun {
    private AppRun() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher's splash, lets it run its course and starts the MainActivity it opens. */
    public static ActivityController<MainActivity> startMain() {
        // The view model factory is a process-wide singleton holding the first test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        Context context = context();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(0);
        return main;
    }

    /** Runs the main looper until the condition holds (work on background threads posts back). */
    public static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Clicks the row at the given position of a RecyclerView once the row is laid out. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_main);
    }

    /** The fragment the nav host shows now. */
    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Adds videos with these contents to the media store (Robolectric's) and writes their files where it says. */
    public static Uri[] putVideos(String... contents) throws IOException {
        ContentResolver resolver = context().getContentResolver();
        Uri[] uris = new Uri[contents.length];
        for (int i = 0; i < contents.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, "v" + i + ".mp4");
            uris[i] = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor row = resolver.query(uris[i], new String[] {MediaStore.Video.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), contents[i].getBytes());
            }
        }
        return uris;
    }
}
