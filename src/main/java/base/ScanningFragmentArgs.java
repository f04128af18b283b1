/*
 * Carries the scanning screen's single "type" argument, read from a navigation Bundle.
 */
package base;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The scanning screen's navigation arguments (what Safe Args would generate). */
public final class ScanningFragmentArgs implements NavArgs {
    public final String type;

    public ScanningFragmentArgs(String type) {
        this.type = type;
    }

    public static ScanningFragmentArgs fromBundle(Bundle bundle) {
        // Only a missing key is rejected; a key that is present with a null value still gives args
        // whose type is null.
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing");
        }
        return new ScanningFragmentArgs(bundle.getString("type"));
    }
}
