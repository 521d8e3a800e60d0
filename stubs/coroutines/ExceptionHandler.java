// Shim: coroutines.ExceptionHandler.KEY is kotlinx.coroutines.CoroutineExceptionHandler.Key.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> KEY = CoroutineExceptionHandler.Key;

    private ExceptionHandler() {
    }
}
