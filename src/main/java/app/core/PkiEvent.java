/*
 * Represents an event of type "pki" whose payload is the given RegistryErrorMetadata and whose
 * source is the shared AlwaysPolicy instance; the id and creation time are supplied by the caller.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class PkiEvent implements Event {

    public final UUID id;
    public final Date createdAt;
    public final RegistryErrorMetadata metadata;
    public final String type = "pki";
    public final AlwaysPolicy source = AlwaysPolicy.INSTANCE;

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public UUID getUuid() {
        return id;
    }

    @Override
    public String getDescription() {
        return type;
    }

    @Override
    public Payload getPayload() {
        return metadata;
    }

    @Override
    public LabeledBase getSource() {
        return source;
    }

    @Override
    public String toJson() throws JSONException {
        // The JSON form is simply the payload's token, so it comes straight from the metadata.
        return getPayload().getToken();
    }

    public PkiEvent(UUID id, Date createdAt, RegistryErrorMetadata metadata) {
        this.id = id;
        this.createdAt = createdAt;
        this.metadata = metadata;
    }

    public static final PkiEventMapper mapper = new PkiEventMapper();
}
