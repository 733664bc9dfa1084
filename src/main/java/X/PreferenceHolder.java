/*
 * Holds the single "creation_record" Keva repo; the private constructor stops instances from being
 * made.
 */
package X;

import com.bytedance.keva.Keva;

/**
 * The record page's stored choices (camera position, countdown mode, speed panel visibility).
 */
public final class PreferenceHolder {
    public static final Keva keva = Keva.getRepo("creation_record");

    private PreferenceHolder() {
    }
}
