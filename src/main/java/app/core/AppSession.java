/*
 * A component of the main screen implements this interface, and callers pass plain int codes for
 * the prompt type and the display mode.
 */
package app.core;

/**
 * The main screen's session, as an ability of the activity: login state, the exit prompt and the
 * display mode a home tab asks for.
 */
public interface AppSession extends Component {
    boolean isLoggedIn();

    void showPrompt(int type);

    void setDisplayMode(int mode);
}
