/*
 * Immutable pair of a user agent and the dates it was used on, with value equality over both
 * fields.
 */
package heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String str, ArrayList arrayList) {
        // A null userAgent is rejected at construction, so equals, hashCode and toString can
        // dereference it.
        if (str != null) {
            this.userAgent = str;
            this.usedDates = arrayList;
        } else {
            throw new NullPointerException("Null userAgent");
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            if (this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes both fields as ((h(userAgent) ^ 1000003) * 1000003) ^ h(usedDates), matching
        // equals, which compares the same two fields.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
