/*
 * Runs the home screen's scan over videos that AppRun puts in the media store, then checks the
 * scanning screen's counts and either the duplicate list or the no-duplicates path. Video and
 * notification permissions are granted before each test. scan() hooks the fragment manager to
 * catch the ScanningFragment that the tap creates; the scan runs on IO, so tests poll with
 * AppRun.until before asserting. Back from scanning clears the view model and returns home.
 */
package com.braritia.dvr;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.braritia.dvr.view.duplicatefiles.DuplicateFilesFragment;
import com.braritia.dvr.view.duplicatefiles.preview.PreviewActivity;
import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.main.MainFragment;
import com.braritia.dvr.view.scanning.ScanningFragment;
import com.braritia.dvr.viewmodel.scanning.ScanningViewModel;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.MediaFile;

/** Scanning the device's videos from home, and the duplicate groups it lists. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Before
    public void grant() {
        shadowOf((Application) AppRun.context()).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_VIDEO);
    }

    /** Taps scan on home and returns the scanning screen it opens; its scan runs on IO. */
    private static ScanningFragment scan(MainActivity main) {
        // One-element array so the anonymous callback can hand the fragment out.
        ScanningFragment[] opened = new ScanningFragment[1];
        MainFragment home = (MainFragment) AppRun.current(main);
        // false limits the callback to fragments directly in home's manager, not nested children.
        home.getParentFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof ScanningFragment) {
                    opened[0] = (ScanningFragment) fragment;
                }
            }
        }, false);
        home.binding.permissionButton.performClick();
        AppRun.idle(0);
        // Null if no scanning view was created during the idle.
        return opened[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void scanCountsMediaAndListsDuplicatesThatOpenInPreview() throws IOException {
        // v0 and v2 share the content "same" and form the one group; v1 stands alone.
        Uri[] videos = AppRun.putVideos("same", "other", "same");
        MainActivity main = AppRun.startMain().get();
        ScanningFragment scanning = scan(main);
        // The app moves on to the duplicate list once the scan finishes.
        AppRun.until(() -> AppRun.current(main) instanceof DuplicateFilesFragment);
        // Robolectric's media store keeps all media in one table, so its images query counts the videos.
        assertEquals("3", scanning.binding.imageCountText.getText().toString());
        assertEquals("3", scanning.binding.videoCountText.getText().toString());

        ViewGroup groups = AppRun.current(main).requireView().findViewById(R.id.groups_container);
        assertEquals(1, groups.getChildCount());
        ViewGroup group = groups.getChildAt(0).findViewById(R.id.files_container);
        assertEquals(2, group.getChildCount());
        // Files in the group follow insertion order, v0 then v2.
        assertEquals("v0.mp4", text(group.getChildAt(0), R.id.name_text));
        assertEquals("v2.mp4", text(group.getChildAt(1), R.id.name_text));
        // The parent shown is the Movies directory on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES).getPath(),
                text(group.getChildAt(1), R.id.parent_text));

        // Clicking a file starts PreviewActivity with that file's MediaFile under the
        // R.string.file key.
        group.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        MediaFile file = preview.getParcelableExtra(main.getString(R.string.file));
        assertEquals("v2.mp4", file.name);
        assertEquals(videos[2], file.uri);
    }

    @Test
    public void withoutDuplicatesScanningStaysAndBackKeyOrButtonResetsAndReturns() throws IOException {
        // With two distinct contents there are no duplicates, so the scanning screen stays open.
        AppRun.putVideos("one", "two");
        MainActivity main = AppRun.startMain().get();
        ScanningFragment scanning = scan(main);
        ScanningViewModel model = (ScanningViewModel) scanning.getViewModel();
        AppRun.until(() -> model.duplicatesFound.getValue() != null);
        AppRun.idle(1_000); // the native ad slot is asked for after a second (stand-in: no ad)
        assertEquals(Boolean.FALSE, model.duplicatesFound.getValue());
        assertEquals("2", scanning.binding.videoCountText.getText().toString());
        assertEquals(R.id.dest_scanning, AppRun.nav(main).getCurrentDestination().getId());

        // The back key resets the model's counts to null and returns home.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(0);
        assertNull(model.videoCount.getValue());
        assertEquals(R.id.dest_main, AppRun.nav(main).getCurrentDestination().getId());

        // A second scan gets its own view model; its back button resets and returns just like the
        // back key.
        ScanningFragment again = scan(main);
        ScanningViewModel againModel = (ScanningViewModel) again.getViewModel();
        AppRun.until(() -> againModel.duplicatesFound.getValue() != null);
        again.binding.backButton.performClick();
        AppRun.idle(0);
        assertNull(againModel.videoCount.getValue());
        assertEquals(R.id.dest_main, AppRun.nav(main).getCurrentDestination().getId());
    }
}
