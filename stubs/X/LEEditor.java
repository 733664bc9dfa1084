// Stand-in for the lite editor engine (the native editor is not in this build): holds its current sequence (null until one is set).
package X;

/**
 * The lite editor: holds its current sequence (null until one is set).
 */
public class LEEditor {
    public volatile LESequence sequence;
}
