/*
 * Starts PreviewActivity with and without a MediaFile extra and drives its VideoView through
 * Robolectric's shadow. The test fires the prepared listener by hand to check that playback starts
 * only while the screen is still open. Back, through either the dispatcher or the back button,
 * stops the video and finishes the activity.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.VideoView;

import com.braritia.dvr.view.duplicatefiles.preview.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import model.MediaFile;

/** Previewing a duplicate file. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Test
    public void playsTheFileAndBackStopsItAndCloses() {
        Context context = AppRun.context();
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7);
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra(context.getString(R.string.file), new MediaFile("/storage/Movies", "a.mp4", uri));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("/storage/Movies/a.mp4", ((TextView) preview.findViewById(R.id.title_text)).getText().toString());
        VideoView video = preview.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals(uri.toString(), player.getVideoURIString());
        // A media controller was attached to the video view.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());

        // Back through the dispatcher stops the video and finishes the screen.
        preview.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertTrue(preview.isFinishing());
        // Prepared only after back: a closing screen does not play.
        player.getOnPreparedListener().onPrepared(null);
        assertFalse(video.isPlaying());
    }

    @Test
    public void withoutAFileNothingPlaysAndTheBackButtonCloses() {
        // With no file extra, no prepared listener is ever set.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        VideoView video = preview.findViewById(R.id.video_view);
        assertNull(shadowOf(video).getOnPreparedListener());
        // The on-screen back button finishes the screen the same way.
        preview.findViewById(R.id.back_button).performClick();
        assertFalse(video.isPlaying());
        assertTrue(preview.isFinishing());
    }
}
