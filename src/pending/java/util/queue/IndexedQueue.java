/*
 * A base queue that adds an int-to-int indexOf lookup.
 */
package util.queue;

public interface IndexedQueue<T> extends BaseQueue<T> {
  int indexOf(int paramInt);
}
