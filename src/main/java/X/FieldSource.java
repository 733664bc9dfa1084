/*
 * The one constant, CallSite, is the only source a FieldDefine can name.
 */
package X;

/**
 * Where an event field's value comes from.
 */
public enum FieldSource {
    CallSite
}
