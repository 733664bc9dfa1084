/*
 * Tag holding PackageValidator's qualified name, used when logging audit report errors.
 */
package app.core;

public final class ValidatorLogTag {
    public final static String tag = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PackageValidator.class).getQualifiedName(); ;
}
