/*
 * A ResultListener whose success and failure callbacks both do nothing.
 */
package app.core;

public class EmptyListener implements ResultListener {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed() {
    }
}
