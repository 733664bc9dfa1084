/*
 * Callback for a config load, told when it starts and given the loaded data.
 */
package app.core;

public interface ResultListener {

    void onStart();

    void onSuccess(ConfigData data);
}
