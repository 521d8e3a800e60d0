// Shim: coroutinecontext.ContextElement is kotlin.coroutines.CoroutineContext.Element.
package coroutinecontext;

public interface ContextElement extends kotlin.coroutines.CoroutineContext.Element {
}
