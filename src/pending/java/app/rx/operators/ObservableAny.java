/*
 * Emits a single Boolean telling whether any upstream item passes the predicate. The observer
 * emits true and completes on the first match, emits false and completes if upstream ends without
 * one, and turns a predicate exception into an error.
 */
package app.rx.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import logging.EventLogger;

public final class ObservableAny<T> extends UpstreamObservable<T, Boolean> {

    public final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> observer) {
        source.subscribe(new AnyObserver<>(observer, predicate));
    }

    /**
     * done guards against further signals once a result or error has been sent.
     */
    public static final class AnyObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public AnyObserver(Observer<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onComplete() {
            if (!done) {
                done = true;
                // Reached only when no item matched. For example, an empty source gives false
                // here.
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate accepts only the first, non-null disposable, so upstream is set once.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                // EventLogger.throwIfFatal sees the error first; after that upstream is stopped
                // before the error goes downstream, so no more items arrive.
                EventLogger.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            // For source 1, 2, 3 with predicate x > 1: item 1 fails, item 2 matches and true is
            // sent, and disposing upstream means item 3 is not delivered.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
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
        public final void onError(Throwable e) {
            if (done) {
                // An error after the result was sent cannot reach downstream, so it goes to the
                // global RxJava error handler.
                RxJavaPlugins.onError(e);
            } else {
                done = true;
                downstream.onError(e);
            }
        }
    }
}
