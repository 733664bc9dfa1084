/*
 * The lambda turns the config's numeric result into a boolean; any non-zero value means enabled.
 */
package app.core;

/**
 * On for the front-loaded class-verify experiment: a non-zero group on SDK 23 to 28.
 */
public final class VerifyFlags {
    public static final LazyValue verifyEnabled = LazyFactory.lazy(
            () -> ((Number) new JatoFrontloadClassVerifyConfig().invoke()).intValue() != 0);
}
