package app.core;

import java.io.Serializable;

/**
 * Serializable record with one mutable selected_bitrate. toString prints it among fixed text in
 * which the other fields always show 0, 0.0 or null.
 */
public final class SelectBitrateRecord implements Serializable {

    public int selected_bitrate;

    public final String toString() {
        return "SelectBitrateRecord(index_offset=0, cal_bandwidth_usage_factor=0.0, internet_speed=0, selected_bitrate=" + this.selected_bitrate + ", playlist=null)";
    }
}
