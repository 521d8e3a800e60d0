// Shim for lifecycle helpers under an obfuscated name: f lifecycleScope, d createSavedStateHandle.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class t0_2 {
    private t0_2() {
    }

    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static SavedStateHandle d(CreationExtras extras) {
        return SavedStateHandleSupport.createSavedStateHandle(extras);
    }
}
