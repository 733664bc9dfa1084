package X;

/**
 * Base of the activities the age gate may stand in front of; the same plain base as the other
 * legacy activities.
 */
public abstract class BaseAgeGateActivity extends BaseLegacyActivity {
}
