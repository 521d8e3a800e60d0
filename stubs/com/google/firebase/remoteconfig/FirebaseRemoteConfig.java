// Stand-in for Firebase Remote Config (not served): no server; keys read a local value or their default
// (false, 0, ""), and fetches complete at once without changing anything.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;
    /** Values a local config sets (a test's own); a key not here reads its default. */
    public static final java.util.Map<String, Object> values = new java.util.HashMap<>();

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
        return values.get(key) instanceof Boolean ? (Boolean) values.get(key) : false;
    }

    public long getLong(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).longValue() : 0L;
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).doubleValue() : 0.0;
    }

    public String getString(String key) {
        return values.containsKey(key) ? String.valueOf(values.get(key)) : "";
    }
}
