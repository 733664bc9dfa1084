// Stand-in for the Lynx engine's text attributes of a text shadow node: the font size (px) its lengths are relative to.
package com.zenlafen.tasm.behavior.shadow.text;

public class TextAttributes {
    public float fontSize;
}
