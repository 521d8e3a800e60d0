// Stands in for Hilt's Preconditions under its obfuscated name.
package app.checks;

public final class Checks {
    private Checks() {}

    public static void checkState(boolean expression, String message) {
        if (!expression) throw new IllegalStateException(message);
    }
}
