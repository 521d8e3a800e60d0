// Stand-in for Firebase Remote Config's settings (not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;
    private final long fetchTimeoutInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }
    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200L;
        private long fetchTimeoutInSeconds = 60L;

        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchIntervalInSeconds = seconds; return this; }
        public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }
        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeoutInSeconds = seconds; return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
