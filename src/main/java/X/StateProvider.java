package X;

/**
 * What a feed item holder reports of its state (BaseViewHolder.getStateProvider; null by default).
 */
public interface StateProvider {
}
