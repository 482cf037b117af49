/*
 * Declares a per-environment URL table for subclasses to fill and a lookup of one URL by
 * EndPointType.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A URL table: one map per environment, indexed by EndPointName ordinal.
 */
public abstract class EndPointBase extends EndPoint {
    /**
     * Has no initializer, so it stays null until a subclass sets it.
     */
    protected ArrayList<HashMap<EndPointType, String>> endPoints;

    public abstract String get(EndPointType type);
}
