/*
 * Supplies a Scheduler; the type parameter T is not used by its single method.
 */
package util.queue;

import scheduling.Scheduler;

public interface SchedulerProvider<T> {
  Scheduler scheduler();
}
