// Stands in for the coroutine runnable a dispatcher schedules (kotlinx.coroutines internals).
package coroutines;

public interface ScheduledTask extends Runnable {
}
