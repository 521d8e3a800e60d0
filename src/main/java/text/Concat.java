/*
 * Joins any number of values into one string; a null part appends "null".
 */
package text;

/** String concatenation for Java callers. */
public final class Concat {
    private Concat() {}

    public static String of(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
