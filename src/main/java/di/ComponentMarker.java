/*
 * Empty marker interface with no methods; AppComponent implements it alongside its contracts.
 */
package di;

public interface ComponentMarker {
}
