/*
 * The IP address families, with UNSPECIFIED as the first constant, at ordinal 0.
 */
package app.core;

public enum AddressFamily {
    ADDRESS_FAMILY_UNSPECIFIED,
    ADDRESS_FAMILY_IPV4,
    ADDRESS_FAMILY_IPV6
}
