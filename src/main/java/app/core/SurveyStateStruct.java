package app.core;

import java.io.Serializable;

/**
 * The survey state ("surveyState") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class SurveyStateStruct implements Serializable {
}
