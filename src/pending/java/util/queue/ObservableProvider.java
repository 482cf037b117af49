/*
 * Supplies an Observable of T values through observable().
 */
package util.queue;

import stream.Observable;

public interface ObservableProvider<T> {
  Observable<T> observable();
}
