/*
 * Holds a token with its app version and creation time, converting to and from JSON with keys
 * token, appVersion and timestamp. Encoding or parsing failures are logged as warnings and
 * returned as null rather than thrown.
 */
package app.token;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecord {
  /**
   * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
   */
  public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
  public static final int NO_FLAGS = 0;

  public final String token;
  public final String appVersion;
  public final long timestamp;

  public TokenRecord(String token, String appVersion, long timestamp) {
    this.token = token;
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  public static String toJson(String token, String appVersion, long timestamp) {
    try {
      final JSONObject json = new JSONObject();
      json.put("token", token);
      json.put("appVersion", appVersion);
      json.put("timestamp", timestamp);
      return json.toString();
    } catch (JSONException e) {
      Log.w("FirebaseInstanceId", "Failed to encode token: " + e);
      return null;
    }
  }

  public static TokenRecord fromJson(String jsonString) {
    // Null or empty input yields null rather than a record.
    if (TextUtils.isEmpty(jsonString)) {
      return null;
    }

    // Plain (non-JSON) values are stored as a bare token without version or timestamp.
    if (!jsonString.startsWith("{")) {
      return new TokenRecord(jsonString, null, 0);
    }

    try {
      final JSONObject json = new JSONObject(jsonString);
      // getString and getLong throw JSONException when a key is missing, so a partial object also
      // yields null.
      return new TokenRecord(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
    } catch (JSONException e) {
      Log.w("FirebaseInstanceId", "Failed to parse token: " + e);
      return null;
    }
  }
}
