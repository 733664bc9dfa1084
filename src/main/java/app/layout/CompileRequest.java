/*
 * Pairs the text with its model type; both are fixed by the constructor and read as public final
 * fields.
 */
package app.layout;

/**
 * A request to compile the text stickers of one model type, carrying the text.
 */
public final class CompileRequest {
    public final String text;
    public final int modelType;

    public CompileRequest(String text, int modelType) {
        this.text = text;
        this.modelType = modelType;
    }
}
