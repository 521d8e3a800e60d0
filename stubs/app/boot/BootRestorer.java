// Stands in for Hilt's FragmentGetContextFix under an obfuscated name: the fix stays enabled.
package app.boot;

import android.content.Context;

public final class BootRestorer {
    private BootRestorer() {}

    public static boolean isBootCompleted(Context context) {
        return false;
    }
}
