/*
 * Event for a validated request, always named nativeNetworkValidation with AlwaysPolicy as its
 * source. Identity and time come from the constructor, and the payload is the
 * RequestEventMetadata. toJson returns that payload's token instead of serialising fields.
 * INSTANCE holds the mapper that turns stored DBEvents back into this type.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class ValidationEvent implements Event {

    @Override
    public Date getCreatedAt() {
        return this.date;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public String toJson() throws JSONException {
        // Reads the token through getPayload; a null data field would throw NullPointerException
        // here.
        return this.getPayload().getToken();
    }

    public static final ValidationEventMapper INSTANCE = new ValidationEventMapper();

    public final UUID uuid;

    public final Date date;
    public final RequestEventMetadata data;
    public final String eventName;
    public final AlwaysPolicy category;

    @Override
    public LabeledBase getSource() {
        return category;
    }

    @Override
    public String getDescription() {
        return eventName;
    }

    @Override
    public Payload getPayload() {
        return data;
    }

    public ValidationEvent(UUID uUID, Date date, RequestEventMetadata requestEventMetadata) {
        this.uuid = uUID;
        this.date = date;
        this.data = requestEventMetadata;
        // The name and category are fixed for every instance; only uuid, date and data vary.
        this.eventName = "nativeNetworkValidation";
        this.category = AlwaysPolicy.INSTANCE;
    }

}
