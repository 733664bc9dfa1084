// Stand-in for the Lynx engine's error (the Lynx engine is not in this build): an error a LynxView reports.
package com.zenlafen.tasm;

public class LynxError {
}
