/*
 * Cancellation handle tying one ScheduledTask to a HandlerDispatcher; dispose passes that task to
 * removeCallbacks on the dispatcher's handler so a run still pending there can be withdrawn.
 */
package app.handler;

import coroutines.ScheduledTask;

import coroutines.Disposable;

public final class HandlerDisposable implements Disposable {

    public final HandlerDispatcher owner;
    public final ScheduledTask task;

    public HandlerDisposable(HandlerDispatcher dispatcher, ScheduledTask task) {
        this.owner = dispatcher;
        this.task = task;
    }

    @Override
    public final void dispose() {
        ScheduledTask task = this.task;
        owner.handler.removeCallbacks(task);
    }

}
