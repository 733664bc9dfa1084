package app.layout;

/**
 * What the IM side calls back for an under-16 user; registered under a key with IIMUnder16Proxy.
 */
public interface Under16Callback {
}
