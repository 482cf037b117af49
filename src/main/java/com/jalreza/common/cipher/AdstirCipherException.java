/*
 * A checked exception that carries a cause; Exception(Throwable) makes its message the cause's
 * toString, or null when there is no cause.
 */
package com.jalreza.common.cipher;

/**
 * A cipher set-up failure, wrapping the JCA exception.
 */
public class AdstirCipherException extends Exception {
    public AdstirCipherException(Throwable cause) {
        super(cause);
    }
}
