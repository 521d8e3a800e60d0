/*
 * Decides when a daily heartbeat is due and queues heartbeat recording on a background executor.
 * flushHeartbeat checks the HeartBeatStore from the cache and records today as used. scheduleFlush
 * hands a mode-1 HeartBeatWorker to the executor, and that worker stores a heartbeat under this
 * controller's lock.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

import cache.CacheDatabase;
import provider.DataProvider;
import storage.HeartBeatStore;

public final class HeartBeatController implements HeartBeatSource, HeartBeatListener {
    /**
     * get() is expected to yield a HeartBeatStore, which every method here and HeartBeatWorker
     * read and write.
     */
    public final CacheDatabase cache;
    /**
     * Only its size is read; when it is empty, scheduleFlush does no work.
     */
    public final Set users;
    public final Executor executor;
    public final DataProvider dataProvider;
    public final Context context;

    public HeartBeatController(Context context, String str, Set set, DataProvider dataProvider, Executor executor2) {
        CacheDatabase cacheDatabase = new CacheDatabase(context, str, 1);
        this.cache = cacheDatabase;
        this.users = set;
        this.executor = executor2;
        this.dataProvider = dataProvider;
        this.context = context;
    }

    // Returns 3 when a heartbeat is due now (and marks today as used), otherwise 1.
    public final synchronized int flushHeartbeat() {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatStore heartBeatStore = (HeartBeatStore) this.cache.get();
        // The check and the write below each lock the store, while the method's own lock on this
        // controller keeps two flushes from interleaving.
        synchronized (heartBeatStore) {
            z = heartBeatStore.shouldSendHeartBeat(currentTimeMillis);
        }
        if (z) {
            synchronized (heartBeatStore) {
                // The stored date comes from a fresh clock read, not from currentTimeMillis above.
                String l = heartBeatStore.formatDate(System.currentTimeMillis());
                ((SharedPreferences) heartBeatStore.preferences).edit().putString("last-used-date", l).commit();
                heartBeatStore.markDateUsed(l);
            }
            return 3;
        }
        return 1;
    }

    public final void scheduleFlush() {
        // The two Tasks.forResult branches build already-completed tasks that are discarded, so
        // these cases return without work. Work is skipped while the device user is still locked.
        if (this.users.size() <= 0) {
            Tasks.forResult(null);
        } else if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            Tasks.forResult(null);
        } else {
            HeartBeatWorker heartBeatWorker = new HeartBeatWorker(this, 1);
            // Mode 1 makes the worker store a heartbeat with the current time and user agent.
            Tasks.call(this.executor, heartBeatWorker);
        }
    }
}
