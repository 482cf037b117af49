/*
 * A Single that reports whether any upstream item passes the predicate. The first match sends true
 * and disposes upstream, completion with no match sends false, and a predicate exception becomes
 * an error. fuseToObservable gives the Observable form of the same check.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;
import logging.EventLogger;

public final class SingleAny<T> extends Single<Boolean> implements FuseToObservable<Boolean> {

    public final ObservableSource<T> source;

    public final Predicate<? super T> predicate;

    public SingleAny(SourceObservable source, ii.a_2.e predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final Observable<Boolean> fuseToObservable() {
        // Lets a conversion back to Observable use ObservableAny on the same source and predicate
        // instead of wrapping this Single.
        return new ObservableAny<>(source, predicate);
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Boolean> observer) {
        source.subscribe(new AnySingleObserver<>(observer, predicate));
    }

    /**
     * Works like ObservableAny's observer, but since a Single ends with onSuccess, no separate
     * completion is sent.
     */
    public static final class AnySingleObserver<T> implements Observer<T>, Disposable {

        public final SingleObserver<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public AnySingleObserver(SingleObserver<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onComplete() {
            if (!done) {
                done = true;
                // Only runs when nothing matched, so an empty source succeeds with false.
                downstream.onSuccess(false);
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Accepts only the first, non-null disposable; a second onSubscribe is rejected.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T item) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(item);
            } catch (Throwable ex) {
                EventLogger.throwIfFatal(ex);
                // Upstream is disposed before the error is reported, so no item can arrive
                // afterwards.
                upstream.dispose();
                onError(ex);
                return;
            }
            // done is set before disposing so that any item or completion still in flight is
            // ignored and onSuccess is not called twice.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable throwable) {
            if (done) {
                // After a result has been delivered the Single is finished, so late errors go to
                // the global RxJava handler instead.
                RxJavaPlugins.onError(throwable);
            } else {
                done = true;
                downstream.onError(throwable);
            }
        }
    }
}
