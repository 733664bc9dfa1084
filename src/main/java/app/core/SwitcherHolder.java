/*
 * Keeps one TTWiFiCellSwitcher, built when the class is first initialized.
 */
package app.core;

import com.bytedance.ttnet.TTWiFiCellSwitcher;

public final class SwitcherHolder {
	public static final TTWiFiCellSwitcher switcher = new TTWiFiCellSwitcher();
}
