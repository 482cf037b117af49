/*
 * Passes on only the upstream items that the predicate accepts. It works item by item through
 * onNext, or in fused mode through poll, where the predicate runs as the consumer drains the
 * queue. A predicate exception disposes upstream and ends the stream with an error.
 */
package app.rx.operators;

import filter.FilterPredicate;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;
import logging.EventLogger;

public final class ObservableFilter<T> extends UpstreamObservable<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableFilter(ObservableAdapter source, FilterPredicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T value) {
            // in fused mode the downstream pulls values through poll()
            if (sourceMode != NONE) {
                // A null is sent only as a signal that data is ready; the value itself is read and
                // filtered in poll.
                downstream.onNext(null);
                return;
            }

            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                EventLogger.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            if (b) {
                downstream.onNext(value);
            }
        }

        @Override
        public final int requestFusion(int mode) {
            // Passes the fusion request upstream unless boundary fusion is asked for, so the
            // predicate is not moved onto another thread; the mode it settles on decides which
            // path onNext takes.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            // Skips rejected items until one passes or the queue is empty (null). An exception
            // from the predicate escapes to the caller of poll.
            for (; ; ) {
                T item = qd.poll();
                if (item == null || predicate.test(item)) {
                    return item;
                }
            }
        }
    }
}
