/*
 * Channel interface joining operations and role views, exposing the shared factory singleton.
 */
package app.core;

public interface ChannelBase<E> extends ChannelOps<E>, ChannelRole<E> {
    ChannelFactory FACTORY = ChannelFactory.INSTANCE;
}
