package app.core;

/**
 * Receives scroll deltas and start or end limit events, each identified by device, source and
 * axis.
 */
public interface ScrollProgressListener {
   void onScrollProgress(int deviceId, int source, int axis, int delta);

   void onScrollLimit(int deviceId, int source, int axis, boolean isStart);
}
