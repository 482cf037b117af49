/*
 * Base class that keeps the upstream source for operators which subscribe to it themselves.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamObservable<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
