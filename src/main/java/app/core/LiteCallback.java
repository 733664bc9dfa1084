/*
 * A ChainHandler that ignores every PlayerEvent; it carries a volatile static instance slot and
 * one FlowResult created at class load.
 */
package app.core;

public final class LiteCallback extends ChainHandler {

    public static volatile LiteCallback instance;
    public static final FlowResult sharedCallback = new FlowResult();


    public LiteCallback(TimestampListener timestampListener) {
        super(timestampListener);
    }

    @Override
    public final void process(PlayerEvent playerEvent) {
    }
}
