/*
 * A value receiver that can also say whether it accepts a given value.
 */
package util.queue;

import stream.ValueReceiver;

public interface AcceptingQueue<T> extends ValueReceiver<T> {
  boolean accepts(T paramT);
}
