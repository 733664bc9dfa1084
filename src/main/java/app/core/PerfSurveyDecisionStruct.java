package app.core;

import java.io.Serializable;

/**
 * The performance survey decision ("perfSurveyDecision") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class PerfSurveyDecisionStruct implements Serializable {
}
