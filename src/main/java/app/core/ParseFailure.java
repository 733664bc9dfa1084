package app.core;

/**
 * Parse or encoding failure, described by its reason.
 */
public final class ParseFailure extends SdkException {
    public final StringKeyHolder reason;

    /**
     * Defaults to NullResult, which carries no description.
     */
    public ParseFailure() {
        this(NullResult.INSTANCE);
    }

    public ParseFailure(StringKeyHolder reason) {
        super("");
        // The description is formatted but not passed on; the exception keeps an empty message.
        String errorMessage;
        // A NullResult reason leaves no formatted description.
        if (reason instanceof NullResult) {
        } else if (reason instanceof InvalidJsonType) {
            InvalidJsonType invalidType = (InvalidJsonType) reason;
            errorMessage = String.format("Parse error. An \"%s\" was expected but a \"%s\" was received for key \"%s\"", invalidType.getExpectedJsonType().label, invalidType.getJsonType().label, invalidType.getKey());
        } else if (reason instanceof EncodingError) {
            EncodingError encoding = (EncodingError) reason;
            errorMessage = String.format("Encoding error. Invalid key \"%s\" value \"%s\"", encoding.getKey(), encoding.getValue());
        } else if (reason instanceof NoKey) {
            errorMessage = String.format("Parse error. No \"%s\" key found", ((NoKey) reason).getKey());
        } else {
            // An unrecognised reason type throws, so no ParseFailure is returned.
            throw new UnknownLazyModeException();
        }
        this.reason = reason;
    }
}
