/*
 * Both fields hold the same boxed false instance.
 */
package ads.core;

public final class BooleanConstants {
    public final static Boolean FALSE = Boolean.FALSE;
    public final static Boolean FALSE_ALIAS = BooleanConstants.FALSE;
}
