/*
 * Runs heartbeat work on a background executor, always locking on the HeartBeatController, the
 * same lock its synchronized flushHeartbeat takes. In mode 0 it drains the stored heartbeats and
 * returns them as a compressed, encoded JSON string; in any other mode it records one heartbeat
 * and returns null. HeartBeatController.scheduleFlush uses mode 1.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.HeartBeatStore;
import usage.UsageProvider;

public final class HeartBeatWorker implements Callable {
    public final int mode;
    public final HeartBeatController controller;

    public HeartBeatWorker(HeartBeatController heartBeatController, int i) {
        this.mode = i;
        this.controller = heartBeatController;
    }

    // Mode 0 returns the stored heartbeats as a gzipped, Base64-encoded JSON payload; any other mode records a heartbeat.
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                HeartBeatController heartBeatController2 = this.controller;
                // Taking the controller's lock keeps reading and clearing the store from
                // interleaving with flushHeartbeat or a recording worker.
                synchronized (heartBeatController2) {
                    HeartBeatStore heartBeatStore = (HeartBeatStore) heartBeatController2.cache.get();
                    ArrayList arrayList = heartBeatStore.getHeartBeatResults();
                    // The store is cleared before any serializing, so each heartbeat appears in
                    // one payload only, and an exception below still leaves the store empty.
                    heartBeatStore.clearHeartBeats();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < arrayList.size(); i++) {
                        HeartBeatResult heartBeatResult2 = (HeartBeatResult) arrayList.get(i);
                        jSONArray.put(new JSONObject().put("agent", heartBeatResult2.userAgent).put("dates", new JSONArray(heartBeatResult2.usedDates)));
                    }
                    // The payload shape is
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                    JSONObject put = new JSONObject().put("heartbeats", jSONArray);
                    put.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flags 11: URL-safe, no padding, no line wrapping
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        // Gzip writes into the Base64 stream, which writes into the byte buffer.
                        // The inner close flushes the gzip trailer, and the outer close flushes
                        // the last Base64 characters, so the buffer is only complete after both
                        // blocks end.
                        try (OutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gZIPOutputStream.write(put.toString().getBytes("UTF-8"));
                        }
                    }
                    // Base64 output is ASCII, so decoding it as UTF-8 is exact.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStore heartBeatStore2 = (HeartBeatStore) heartBeatController.cache.get();
                    // The heartbeat is stamped with the current time and the user agent taken from
                    // the controller's DataProvider.
                    heartBeatStore2.storeHeartBeat(System.currentTimeMillis(), ((UsageProvider) heartBeatController.dataProvider.get()).getUserAgent());
                }
                return null;
        }
    }
}
