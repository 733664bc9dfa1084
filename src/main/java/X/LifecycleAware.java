package X;

/**
 * A feed item holder that follows its page's lifecycle (BaseViewHolder).
 */
public interface LifecycleAware {
}
