package app.label;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.t_2;

import com.google.android.gms.common.api.q_2;

import java.io.Closeable;

/**
 * A {@link Closeable} that is closed on {@link Lifecycle.Event#ON_DESTROY}.
 */
public interface LifecycleCloseable extends Closeable, t_2, q_2 {
    /**
     * Lifecycle observers call this on ON_DESTROY. It declares no IOException, so callers need no
     * catch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void close();
}
