package app.core;

import java.io.Serializable;

/**
 * The feed chunk info ("chunk_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class ChunkInfoStruct implements Serializable {
}
