/*
 * Subclass of SettingsBase that adds nothing and inherits everything unchanged.
 */
package app.core;

public class DefaultSettings2 extends SettingsBase {}
