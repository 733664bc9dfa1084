package app.core;

public final class VisibilityController implements VisibilityToggle {
    public final AwemeVideoViewHolder host;

    public VisibilityController(AwemeVideoViewHolder host) {
        this.host = host;
    }

    @Override
    public final void setVisible(boolean visible) {
        // 0 is View.VISIBLE, 8 is View.GONE
        int i = visible ? 0 : 8;
        // CardSection plugins are skipped and keep their current visibility. Every other plugin
        // view switches together.
        for (ViewBinder binder : this.host.plugins) {
            if (binder instanceof CardSection) {
                continue;
            }
            binder.createView().setVisibility(i);
        }
    }
}
