/*
 * Keeps one process-wide EndPointName in a private static field that nothing assigns, so
 * getCurrentEndPoint always returns PRODUCTION.
 */
package com.jalreza.common.endpoint;

/**
 * The environment whose URLs the endpoint tables give; the app ships with PRODUCTION.
 */
public abstract class EndPoint {
    private static EndPointName currentEndPoint = EndPointName.PRODUCTION;

    public static EndPointName getCurrentEndPoint() {
        return currentEndPoint;
    }
}
