/*
 * Generic BaseInfoHolder subclass that holds DEFAULT_STATE as zero.
 */
package app.core;

public final class ControllerInfoConstants<INFO> extends BaseInfoHolder<INFO> {
   public static final int DEFAULT_STATE = 0;
}
