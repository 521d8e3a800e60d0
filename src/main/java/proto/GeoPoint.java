/*
 * Message type holding a latitude and longitude pair. A shared default instance is registered with
 * zzV at class load. zzg switches on operation minus one: it returns or updates a cached
 * initialization byte, builds a fresh GeoPoint or MessageBuilder, or returns the default instance.
 */
package proto;

import builders.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class GeoPoint extends zzeh implements zzfn {
    private static final GeoPoint defaultInstance;
    private int flags;
    private double latitude;
    private double longitude;
    /**
     * Starts at 2, a value the update path in zzg never writes, since that path stores only 0 or
     * 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeoPoint geoPoint = new GeoPoint();
        defaultInstance = geoPoint;
        // Registration happens once at class load, before getDefaultInstance can return the
        // instance.
        zzeh.zzV(GeoPoint.class, geoPoint);
    }

    public static GeoPoint getDefaultInstance() {
        return defaultInstance;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int operation, Object arg1, Object arg2) {
        switch (operation - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                // Operation 2 and any unlisted operation end up here. Example: a null arg1 stores
                // 0, a non-null one stores 1, and null is returned either way.
                if (arg1 == null) {
                    operation = 0;
                } else {
                    operation = 1;
                }
                this.memoizedIsInitialized = (byte) operation;
                return null;
            case 2:
                return zzeh.zzS(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new GeoPoint();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
