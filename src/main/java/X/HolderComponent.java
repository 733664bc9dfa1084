package X;

/**
 * A part of a feed item holder, looked up by its class (BaseViewHolder.getComponent).
 */
public interface HolderComponent {
}
