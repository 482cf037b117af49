/*
 * Supplies a time source through qh.c_2: each get call returns a new SystemTimeSource, while
 * Holder keeps one shared provider.
 */
package app.time.inject;

import app.time.SystemTimeSource;

/**
 * Провайдер, поставляет экземпляр SystemTimeSource
 */
public final class TimeSourceProvider implements qh.c_2 {

    @Override
    public final Object get() { return new SystemTimeSource(); }

    public static final class Holder {
        public static final TimeSourceProvider INSTANCE = new TimeSourceProvider();
    }

}
