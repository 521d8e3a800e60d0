/*
 * Reads the logging configuration once at class load and caches, in static flags, whether debug,
 * info and error messages pass the current provider's level check, so later checks are plain field
 * reads.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;

import app.wrap.TaggedDelegate;

import levels.LogLevel;

import org.tinylog.format.AdvancedMessageFormatter;
import org.tinylog.provider.LoggingProvider;

import bindings.ViewBindings;

import providers.LoggingProviders;

public abstract class LoggingSetup {

    public static final LoggingProvider provider;

    public static final boolean allowDebug;

    public static final boolean allowInfo;

    public static final boolean allowError;

    static {
        String escaping = org.tinylog.configuration.a_2.a("escaping.enabled");
        new AdvancedMessageFormatter(org.tinylog.configuration.a_2.b(),
                escaping != null && Boolean.parseBoolean(escaping.trim()));
        // provider must be assigned before the isEnabled calls below, since isEnabled reads it.
        provider = LoggingProviders.current;
        isEnabled(LogLevel.TRACE);
        allowDebug = isEnabled(LogLevel.DEBUG);
        allowInfo = isEnabled(LogLevel.INFO);
        isEnabled(LogLevel.WARN);
        allowError = isEnabled(LogLevel.ERROR);
        final TaggedDelegate noop = new TaggedDelegate(ViewBindings.toKey(null));
        final ConcurrentHashMap<Object, TaggedDelegate> delegates = new ConcurrentHashMap<>();
        delegates.put(ViewBindings.toKey(null), noop);
    }

    // True when the provider's minimum level lets messages of the given level through.
    public static boolean isEnabled(final LogLevel level) {
        // Compares enum ordinals, so a level passes when it is declared at or after the provider's
        // level in LogLevel.
        return provider.b(null).ordinal() <= level.ordinal();
    }

}
