/*
 * Base class for event trackers: trackEvent builds the subclass's params, fires the callback's
 * event hook and then lets the subclass clear its state.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Manages tracking of an event and its associated params.
 */
public abstract class EventTracker {

  public abstract JSONObject buildParams();

  public abstract void reset();

  public final void trackEvent(AccountCallback callback, final String str) {
    final JSONObject params = buildParams();
    // With no event callback nothing fires and reset is skipped, so whatever state the subclass
    // has gathered is kept until a later call that has a callback.
    EventCallback eventCallback = callback.eventCallback;
    if (eventCallback != null) {
      eventCallback.onEvent();
      if (!TextUtils.isEmpty(str)) {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("EventTracking  ");
        sb2.append(str);
        sb2.append(callback.name);
        sb2.append(", ");
        sb2.append(params);
        final String sb3 = sb2.toString();
      }
      // reset runs only after onEvent has fired, so the state that buildParams read stays intact
      // until the hook has run.
      reset();
      if (!TextUtils.isEmpty(str)) {
        final StringBuilder sb4 = new StringBuilder();
        sb4.append("EventTracking  ");
        sb4.append(str);
        sb4.append(callback.name);
        sb4.append(" reset.");
        final String sb5 = sb4.toString();
      }
    }
  }
}
