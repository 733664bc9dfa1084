/*
 * ChallengeTokens whose getToken delegates to getSecret, which returns an empty string.
 */
package app.core;

public final class EmptyPayload implements ChallengeTokens {

	@Override
	public String getToken() {
		return getSecret();
	}

	@Override
	public String getSecret() {
		return "";
	}
}
