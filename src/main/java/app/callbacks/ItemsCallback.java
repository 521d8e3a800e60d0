/*
 * Receives a list of items through onItems, or an exception through onError.
 */
package app.callbacks;

import java.util.List;

public interface ItemsCallback {
    void onError(Exception e);
    void onItems(List items);
}
