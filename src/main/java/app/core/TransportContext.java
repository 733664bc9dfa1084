/*
 * Describes where an event is sent through a backend name, a priority and optional extras.
 * builder() returns a TransportContextBuilder with the priority preset to DEFAULT, so callers need
 * only set the other values.
 */
package app.core;

import android.util.Base64;

public abstract class TransportContext {

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    @Override
    public final String toString() {
        // The extras are Base64-encoded with flag 2 (Base64.NO_WRAP), so the text has no line
        // breaks; null extras print as an empty string.
        return String.format("TransportContext(%s, %s, %s)", getBackendName(), getPriority(), getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2));
    }
}
