package app.core;

/**
 * Records the event timestamp together with the time it was seen.
 **/
public final class TimestampListener extends ChainHandler {

    public TimestampListener() {
        super(null);
    }


    @Override
    public final void process(PlayerEvent ev) {
        long rendered = ev.timestamp;
        // Timestamps of zero or below are ignored, so both fields keep the last positive reading.
        if (rendered > 0) {
            TimeRecord.lastShown = rendered;
            // Records the wall-clock time at which the timestamp was seen.
            TimeRecord.lastChecked = System.currentTimeMillis();
        }
    }
}
