/*
 * Base for scored results whose only state is a confidence copied from a builder.
 */
package app.label;

import app.options.ScoredResultBuilder;

import com.google.android.gms.common.internal.k0_2;

import java.util.Arrays;

/** Abstract image result with confidence. */
public abstract class ScoredResult {
    public final float confidence;

    /** Create an ScoredResult. */
    public ScoredResult(ScoredResultBuilder builder) {
        this.confidence = builder.confidence;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ScoredResult)) {
            return false;
        }

        ScoredResult other = (ScoredResult) o;
        // Comparing runtime classes keeps two different subclasses with the same confidence from
        // being equal, and hashCode includes the class for the same reason.
        return this.getClass().equals(other.getClass()) && Float.compare(confidence, other.confidence) == 0
                && k0_2.m(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {getClass(), confidence, null});
    }
}
