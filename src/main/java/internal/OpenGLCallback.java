package internal;

/**
 * The lite recorder's GL callback, handed to its callback client (OpenGLCallbackImpl is the one
 * the recorder sets).
 */
public interface OpenGLCallback {
}
