/*
 * Immutable event carrying configuration-failure data, produced by ConfigurationEventDeserializer
 * from a stored DBEvent. The constructor fixes the description to "configuration" and the
 * retention policy to AlwaysPolicy.INSTANCE. Only the id, creation time and payload vary between
 * instances, and the getters return these fields as stored.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class ConfigurationEvent implements Event {

    public static final ConfigurationEventDeserializer deserializer = new ConfigurationEventDeserializer();

    public final UUID uuid;

    public final Date date;

    public final ConfigEventData payload;

    public final String description;

    public final AlwaysPolicy retentionPolicy;

    public ConfigurationEvent(UUID uuid,
                              Date date,
                              ConfigEventData payload) {
        super();
        this.uuid = uuid;
        this.date = date;
        this.payload = payload;
        this.description = "configuration";
        this.retentionPolicy = AlwaysPolicy.INSTANCE;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public Date getCreatedAt() {
        return this.date;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public EventPayload getPayload() {
        return this.payload;
    }

    @Override
    public String toJson() throws JSONException {
        // Serialization is just the payload's token, so ConfigEventData alone defines the stored
        // JSON.
        return this.getPayload().getToken();
    }

    @Override
    public RetentionPolicy getSource() {
        return this.retentionPolicy;
    }
}
