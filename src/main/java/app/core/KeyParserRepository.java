package app.core;

import java.util.List;
import java.util.Map;

/** Builds and returns an [InstructionParserData] from the given keys and metadata. */
public interface KeyParserRepository {
    /** Creates a request configuration with the provided parameters. */
    InstructionParserData buildRequest(List<String> keys, Map<String, ? extends Object> metadata);
}
