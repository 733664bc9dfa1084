/*
 * Four constants, US, EU, KR and ROW, one for each set of consent rules.
 */
package X;

/**
 * The consent rules that apply to the user's region.
 */
public enum Region {
    US,
    EU,
    KR,
    ROW
}
