/*
 * Coroutine context element keyed by ExceptionHandler.KEY; its volatile _preHandler field starts
 * out referring to the element itself.
 */
package app.handler;

import coroutines.ExceptionHandler;

import coroutinecontext.ContextElementBase;

import coroutinecontext.ContextElement;

public final class PreHandlerContext extends ContextElementBase implements ContextElement {

    private volatile Object _preHandler = this;

    public PreHandlerContext() {
        super(ExceptionHandler.KEY);
    }

}
