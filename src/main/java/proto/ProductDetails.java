/*
 * Message type holding a product's kind, name, id and description, with a default instance
 * registered at class load. The string fields start out empty rather than null, and getKind
 * translates the stored kind number before returning it. zzg answers the same operations as
 * GeoPoint's, but it keeps no cached initialization byte.
 */
package proto;

import builders.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProductDetails extends zzeh implements zzfn {
    private static final ProductDetails defaultInstance;
    private int flags;
    private int kind;
    private String name = "";
    private String id = "";
    private String description = "";

    static {
        ProductDetails productDetails = new ProductDetails();
        defaultInstance = productDetails;
        zzeh.zzV(ProductDetails.class, productDetails);
    }

    public static ProductDetails getDefaultInstance() {
        return defaultInstance;
    }

    // Maps the stored kind to its enum number; unknown values fall back to 1.
    public final int getKind() {
        int i = this.kind;
        // Trace: stored 0 gives 1, 1 gives 2, 2 gives 3, and anything else gives 0, which the next
        // check turns into 1; so a stored 5 also reads as 1.
        i = i != 0 ? i != 1 ? i != 2 ? 0 : 3 : 2 : 1;
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int operation, Object arg1, Object arg2) {
        switch (operation - 1) {
            case 0:
                // Reports 1 directly, and operation 2 does nothing here except return null.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // ProductKinds.VERIFIER sits third in the object array, between the string
                // entries.
                return zzeh.zzS(defaultInstance, "", new Object[]{"", "", ProductKinds.VERIFIER, "", "", ""});
            case 3:
                return new ProductDetails();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
