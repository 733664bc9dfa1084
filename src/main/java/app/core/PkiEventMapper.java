/*
 * Maps a stored DBEvent to a PkiEvent with the same id and creation time, its metadata built from
 * the RegistryError named in the event's JSON data.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class PkiEventMapper implements EventMapper {

    /**
     * valueOf matches the constant name exactly, case included.
     */
    @Override
    public Event parse(DBEvent value) throws JSONException {
        // data must be JSON with a "message" naming a RegistryError constant. Otherwise getString
        // or valueOf throws.
        return new PkiEvent(
                value.id,
                value.createdAt,
                new RegistryErrorMetadata(RegistryError.valueOf(new JSONObject(value.data).getString("message")))
        );
    }

}
