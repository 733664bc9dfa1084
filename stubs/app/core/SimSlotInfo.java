// Stand-in for ByteDance's region SDK SIM reading: one SIM slot as the region request reports it.
package app.core;

public final class SimSlotInfo {
    public final int slotIndex;
    public final int carrierId;
    public final String carrierName;
    public final String mccMnc;
    public final String countryIso;
    public final boolean isDefault;

    public SimSlotInfo(int slotIndex, int carrierId, String carrierName, String mccMnc, String countryIso, boolean isDefault) {
        this.slotIndex = slotIndex;
        this.carrierId = carrierId;
        this.carrierName = carrierName;
        this.mccMnc = mccMnc;
        this.countryIso = countryIso;
        this.isDefault = isDefault;
    }
}
