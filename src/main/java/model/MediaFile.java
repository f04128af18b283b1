/*
 * Holds a video's folder, file name and content URI, and implements Parcelable so it can travel in
 * an Intent extra: writeToParcel writes the three fields and CREATOR reads them back in the same
 * order.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A video on the device: its folder, file name and content URI. */
public final class MediaFile implements Parcelable {
    public final String parent;
    public final String name;
    public final Uri uri;

    public MediaFile(String parent, String name, Uri uri) {
        this.parent = parent;
        this.name = name;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order parent, name, uri must match the reads in createFromParcel, or fields come
        // back swapped.
        dest.writeString(parent);
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            // The Uri class loader lets readParcelable find the Uri type; the arguments are read
            // in write order.
            return new MediaFile(in.readString(), in.readString(), in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MediaFile[] newArray(int size) {
            // Used when a MediaFile array is read from a parcel.
            return new MediaFile[size];
        }
    };
}
