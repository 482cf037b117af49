/*
 * Returns a Source of T values from produce().
 */
package util.queue;

import stream.Source;

public interface Producer<T> {
  Source<T> produce();
}
