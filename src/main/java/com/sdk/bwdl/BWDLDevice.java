package com.sdk.bwdl;

/**
 * A peer device the BWDL links connect to.
 */
public class BWDLDevice {
}
