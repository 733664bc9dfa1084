/*
 * Declares SettingServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.setting;

public final class SettingServiceImpl {
}
