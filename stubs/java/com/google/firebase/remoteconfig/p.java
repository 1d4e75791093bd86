// Stand-in for Firebase Remote Config's settings (not served by any registry).
package com.google.firebase.remoteconfig;

/** Remote config settings: how long a fetched config stays fresh. */
public class p {
    private final long minimumFetchIntervalInSeconds;

    private p(b builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    /** Builder of {@link p}. */
    public static class b {
        private long minimumFetchIntervalInSeconds = 12 * 3600;

        /** Sets the minimum fetch interval in seconds. */
        public b d(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        /** Builds the settings. */
        public p c() {
            return new p(this);
        }
    }
}
