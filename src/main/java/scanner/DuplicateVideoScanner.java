package scanner;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.MediaFile;

/**
 * Finds the device's videos with identical content (same SHA-256 of their bytes) through the
 * media store, and counts its images and videos. Used by the scanning screen and the daily worker.
 */
public final class DuplicateVideoScanner {
    /** The groups the latest scan in this process found; the duplicate files screen lists them. */
    public static volatile List<List<MediaFile>> lastDuplicates = Collections.emptyList();

    private final Context context;
    private volatile List<List<MediaFile>> groups;
    private int duplicateCount;
    private long reclaimableSize;
    public int imageCount;
    public int videoCount;

    /** Groups of two or more identical videos; the value is readable on any thread once scan() returns. */
    public final MutableLiveData<List<List<MediaFile>>> duplicates = new MutableLiveData<List<List<MediaFile>>>() {
        @Override
        public List<List<MediaFile>> getValue() {
            return groups;
        }
    };

    public DuplicateVideoScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scan() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor images = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            imageCount = images == null ? 0 : images.getCount();
        }
        Map<ByteBuffer, List<MediaFile>> byContent = new LinkedHashMap<>();
        Map<ByteBuffer, Long> sizes = new HashMap<>();
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(videos, new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA}, null, null, null)) {
            videoCount = cursor == null ? 0 : cursor.getCount();
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(videos, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                long size = 0;
                // The file is read by its path where it can be, else through the media store.
                try (InputStream in = path != null && new File(path).isFile()
                        ? new FileInputStream(path) : resolver.openInputStream(uri)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; size += n) {
                        digest.update(buffer, 0, n);
                    }
                } catch (IOException unreadable) {
                    continue;
                }
                ByteBuffer key = ByteBuffer.wrap(digest.digest());
                sizes.put(key, size);
                String parent = path == null ? "" : new File(path).getParent();
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                byContent.computeIfAbsent(key, k -> new ArrayList<>()).add(new MediaFile(parent, name, uri));
            }
        }
        List<List<MediaFile>> found = new ArrayList<>();
        int count = 0;
        long reclaimable = 0;
        for (Map.Entry<ByteBuffer, List<MediaFile>> entry : byContent.entrySet()) {
            int copies = entry.getValue().size();
            if (copies > 1) {
                found.add(entry.getValue());
                count += copies - 1;
                reclaimable += (copies - 1) * sizes.get(entry.getKey());
            }
        }
        duplicateCount = count;
        reclaimableSize = reclaimable;
        groups = found;
        lastDuplicates = found;
        duplicates.postValue(found);
    }

    /** Videos that could be removed: every copy but one in each group. */
    public int duplicateCount() {
        return duplicateCount;
    }

    /** Bytes freed by removing every copy but one in each group. */
    public long reclaimableSize() {
        return reclaimableSize;
    }
}
