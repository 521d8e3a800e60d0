/*
 * Loading the class converts a two-minute duration once and discards the result.
 */
package app.consent;

import app.executor.DurationFactory;
import app.time.DurationConverter;
import app.time.DurationUnit;

public abstract class ConsentDelay {
    static {
        DurationConverter.convert(DurationFactory.toDuration(2, DurationUnit.MINUTES));
    }
}
