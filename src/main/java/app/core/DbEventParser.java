/*
 * Turns one DBEvent into an Envelope of ChallengeTokens, and may throw StringFailure,
 * ParseException or JSONException.
 */
package app.core;

import java.text.ParseException;

import org.json.JSONException;

import ttp.orbu.sdk.repository.model.DBEvent;

public interface DbEventParser<T extends Envelope<? extends ChallengeTokens>> {
    T parse(DBEvent dBEvent) throws StringFailure, ParseException, JSONException;
}
