/*
 * Holds one untyped target whose real type depends on which constructor built the helper; each
 * method casts that target back to the type it needs. The constructors store a component builder,
 * an arbitrary object such as a banner loader or view, a device quirk, an object pool or
 * accessibility bridge, or an application component. incrementProperty and buildMessage together
 * turn one numeric property change into a people update for the analytics worker.
 */
package di;

import accessibility.NodeInfo;
import accessibility.NodeProviderBridge;

import ads.BannerAdLoader;

import analytics.AnalyticsApi;
import analytics.IdentityStore;
import analytics.MessageQueue;
import analytics.PeopleUpdate;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import callbacks.CompletionCallback;

import com.google.android.gms.internal.ads.zzgtp;

import app.token.ComponentBuilder;

import futures.PendingResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pools.ObjectPool;

import quirks.DeviceQuirkRegistry;

import tasks.TaskHolder;

public class AnalyticsHelper implements zzgtp {
    /**
     * A method whose cast does not match the stored type throws ClassCastException, so each method
     * is usable only on helpers built with the matching constructor.
     */
    public final Object target;

    public AnalyticsHelper(Object target) {
        this.target = target;
    }

    public AnalyticsHelper(TaskHolder taskHolder, ComponentBuilder componentBuilder) {
        this.target = componentBuilder;
        // Besides storing the builder, this registers a CompletionCallback, made with this helper
        // and 1, on the holder's task.
        taskHolder.task.zzC(new CompletionCallback(this, 1));
    }

    @Override
    public PendingResult zza() {
        // This works only when the target is a BannerAdLoader. It passes "BANNER" as the third
        // argument, a fresh empty Bundle, 0, and null for the remaining arguments.
        BannerAdLoader bannerAdLoader = (BannerAdLoader) this.target;
        return bannerAdLoader.buildRequest(bannerAdLoader.adContext, null, "BANNER", null, null, 0, null, new Bundle(), null).zza();
    }

    public AnalyticsHelper(int i) {
        ExtraSupportedSurfaceCombinationsQuirk extraSupportedSurfaceCombinationsQuirk;
        // Example: 4 stores the registered ExtraSupportedSurfaceCombinationsQuirk, 7 builds a
        // NodeProviderBridge around this helper, and any other value, including 5 and 6, gets a
        // new ObjectPool created with 10.
        switch (i) {
            case 4:
                Object quirkObject = DeviceQuirkRegistry.QUIRKS.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                extraSupportedSurfaceCombinationsQuirk = (ExtraSupportedSurfaceCombinationsQuirk) quirkObject;
                this.target = extraSupportedSurfaceCombinationsQuirk;
                break;
            case 5:
            case 6:
            default:
                this.target = new ObjectPool(10);
                break;
            case 7:
                // The bridge receives this helper while its constructor is still running.
                this.target = new NodeProviderBridge(this);
                break;
        }
    }

    public AnalyticsHelper(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        // The activity component argument is accepted but not kept; only the application component
        // becomes the target.
        this.target = applicationComponent;
    }

    /**
     * Every action is declined with false, whatever the arguments.
     */
    public boolean onActionSelected(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Returns no node for any index; getFallbackQuirk below behaves the same way.
     */
    public NodeInfo getSurfaceQuirk(int i) {
        return null;
    }

    public NodeInfo getFallbackQuirk(int i) {
        return null;
    }

    /**
     * Expects the target to be a View. A null target does nothing; otherwise the soft keyboard
     * tied to that view's window token is hidden with flags 0.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void incrementProperty(String name, double amount) {
        AnalyticsApi api = (AnalyticsApi) this.target;
        // The opt-out check is repeated before each stage, so an opt-out that arrives while the
        // update is being built can stop it before it is queued.
        if (!api.hasOptedOut()) {
            HashMap<String, Object> map = new HashMap<>();
            // Example: incrementProperty("visits", 1.0) builds the one-entry map {visits=1.0},
            // which becomes the JSON properties object.
            map.put(name, amount);
            if (!api.hasOptedOut()) {
                JSONObject properties = new JSONObject(map);
                try {
                    JSONObject peopleMessage = buildMessage(properties, "");
                    if (!api.hasOptedOut()) {
                        MessageQueue messages = api.messages;
                        PeopleUpdate update = new PeopleUpdate(api.token, peopleMessage);
                        // Message.obtain takes a pooled Android Message. what is set to 0 and the
                        // PeopleUpdate goes in obj before the message is passed to the worker's
                        // runMessage.
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = update;
                        messages.worker.runMessage(message);
                    }
                } catch (JSONException e) {
                    com.bumptech.glide.d_2.P("MixpanelAPI.API", "Exception incrementing properties", e);
                }
            }
        }
    }

    // Wraps the given value in a people message carrying the current identity.
    public JSONObject buildMessage(Object value, String action) throws JSONException {
        JSONObject object = new JSONObject();
        IdentityStore peopleIdentity = ((AnalyticsApi) this.target).identity;
        String peopleDistinctId;
        // Each read locks the identity store and calls readIdentities only while identitiesLoaded
        // is false, so later reads reuse the values already loaded.
        synchronized (peopleIdentity) {
            if (!peopleIdentity.identitiesLoaded) {
                peopleIdentity.readIdentities();
            }
            peopleDistinctId = peopleIdentity.peopleDistinctId;
        }
        AnalyticsApi api = (AnalyticsApi) this.target;
        IdentityStore deviceIdentity = api.identity;
        String anonymousId;
        // The same store is locked again separately for each value, so the three reads do not form
        // one atomic snapshot.
        synchronized (deviceIdentity) {
            if (!deviceIdentity.identitiesLoaded) {
                deviceIdentity.readIdentities();
            }
            anonymousId = deviceIdentity.anonymousId;
        }
        object.put(action, value);
        object.put("$token", api.token);
        object.put("", System.currentTimeMillis());
        IdentityStore persistedIdentity = api.identity;
        boolean hadPersistedDistinctId;
        synchronized (persistedIdentity) {
            if (!persistedIdentity.identitiesLoaded) {
                persistedIdentity.readIdentities();
            }
            hadPersistedDistinctId = persistedIdentity.hadPersistedDistinctId;
        }
        object.put("$had_persisted_distinct_id", hadPersistedDistinctId);
        // The device and distinct ids are added only when non-null, so a store without them
        // produces a message without those keys.
        if (anonymousId != null) {
            object.put("$device_id", anonymousId);
        }
        if (peopleDistinctId != null) {
            object.put("$distinct_id", peopleDistinctId);
            object.put("", peopleDistinctId);
        }
        // The metadata object from getMetadata(false) is the last field added.
        object.put("$mp_metadata", api.metadata.getMetadata(false));
        return object;
    }
}
