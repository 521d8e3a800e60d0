// Stands in for Hilt's GeneratedComponentManager under its obfuscated name.
package app.components;

public interface ActivityCallback {
    Object generatedComponent();
}
