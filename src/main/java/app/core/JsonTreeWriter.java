/*
 * Each call writes the value's toString() in a single write, with nothing between calls and no
 * flush, so two objects written in a row end up as concatenated text.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a JSON object or array to a writer as compact JSON text.
 */
public final class JsonTreeWriter {
    public final Writer writer;

    public JsonTreeWriter(Writer writer) {
        this.writer = writer;
    }

    public final void writeObject(JSONObject object) throws IOException {
        // The writer is neither flushed nor closed here; that is left to the caller.
        writer.write(object.toString());
    }

    public final void writeArray(JSONArray array) throws IOException {
        writer.write(array.toString());
    }
}
