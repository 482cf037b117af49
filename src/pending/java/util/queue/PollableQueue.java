/*
 * A base queue that redeclares poll() to return values of type T.
 */
package util.queue;

public interface PollableQueue<T> extends BaseQueue<T> {
  @Override
  T poll();
}
