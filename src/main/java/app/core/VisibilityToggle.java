/*
 * Adds one boolean switch to Component: true shows the sections and false hides them.
 */
package app.core;

/**
 * A video cell's extension (stored in its context node under this class): shows or hides the
 * cell's overlay sections together.
 */
public interface VisibilityToggle extends Component {
    void setVisible(boolean visible);
}
