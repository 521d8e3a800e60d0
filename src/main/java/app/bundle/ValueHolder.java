/*
 * Immutable wrapper around one DataProvider, read by ParamConverter through its source field.
 */
package app.bundle;

import app.data.DataProvider;

public final class ValueHolder {
    public final DataProvider source;

    public ValueHolder(DataProvider dataProvider) {
        this.source = dataProvider;
    }
}
