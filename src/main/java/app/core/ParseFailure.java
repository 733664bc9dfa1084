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
        // The description is formatted but not passed on; the exception keeps an empty message.
        String errorMessage;
        // A NullResult reason leaves no formatted description.
        if (reason instanceof NullResult) {
        } else if (reason instanceof InvalidJsonType) {
            InvalidJsonType invalidType = (InvalidJsonType) reason;
            errorMessage = String.format("Parse error. An \"%s\" was expected but a \"%s\" was received for key \"%s\"", invalidType.expectedJsonType.name, invalidType.jsonType.name, invalidType.key);
        } else if (reason instanceof EncodingError) {
            EncodingError encoding = (EncodingError) reason;
            errorMessage = String.format("Encoding error. Invalid key \"%s\" value \"%s\"", encoding.key, encoding.value2);
        } else if (reason instanceof NoKey) {
            errorMessage = String.format("Parse error. No \"%s\" key found", ((NoKey) reason).key);
        } else {
            // An unrecognised reason type throws before the superclass constructor runs, so no
            // ParseFailure is created.
            throw new UnknownLazyModeException();
        }
        super("");
        this.reason = reason;
    }
}
