/*
 * Player component that overrides no hooks, so every hook keeps the base class behavior.
 */
package app.core;

public final class EmptyComponent extends BasePlayerComponent {
    public EmptyComponent(ComponentContext componentContext) {
        super(componentContext);
    }
}
