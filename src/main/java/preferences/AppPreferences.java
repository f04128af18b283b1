package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritia.dvr.R;

/**
 * The app's settings, in the same file the daily worker reads.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }
}
