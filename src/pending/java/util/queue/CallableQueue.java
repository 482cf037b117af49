/*
 * A Callable whose call() is redeclared without the checked Exception clause.
 */
package util.queue;

import java.util.concurrent.Callable;

public interface CallableQueue<T> extends Callable<T> {
  @Override
  T call();
}
