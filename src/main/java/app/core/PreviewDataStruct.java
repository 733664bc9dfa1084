package app.core;

import java.io.Serializable;

/**
 * The preview data ("previewData") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class PreviewDataStruct implements Serializable {
}
