// Stands in for kotlinx.coroutines.DisposableHandle as the renamed code names it.
package coroutines;

public interface Disposable extends kotlinx.coroutines.DisposableHandle {
}
