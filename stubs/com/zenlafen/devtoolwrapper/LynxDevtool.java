// Stand-in for the Lynx devtool wrapper of one Lynx view (the Lynx devtool is not in this build).
package com.zenlafen.devtoolwrapper;

public class LynxDevtool {
}
