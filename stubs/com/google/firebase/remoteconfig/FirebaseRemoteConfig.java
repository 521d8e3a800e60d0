// Stand-in for Firebase Remote Config (not served): no server; every key reads its default
// (false, 0, ""), and fetches complete at once without changing anything.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with false: nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }

    public double getDouble(String key) {
        return 0.0;
    }

    public String getString(String key) {
        return "";
    }
}
