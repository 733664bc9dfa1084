/*
 * Implements DbEventParser for crash-log rows, turning each DBEvent into a CrashlogEvent envelope.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBEvent;

/**
 * Keeps the stored id and creation time; the payload is parsed as crash-log metadata.
 */
public final class CrashlogEventMapper implements DbEventParser {
   @Override
   public Envelope parse(DBEvent ev) {
      return new CrashlogEvent(ev.id, ev.createdAt, CrashlogMetadata.Companion.fromJson(ev.payload));
   }
}
