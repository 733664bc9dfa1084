// Stand-in for TTNet's Cronet engine config: whether requests run on Cronet. No Cronet engine is in this build.
package X;

public final class CronetConfig {
    /** Never on here: there is no Cronet engine. */
    public Boolean cronetEnabled = Boolean.FALSE;
}
