// Stand-in for the Lynx engine's generated prop setter of text shadow nodes: subclasses handle their own props and pass the rest here; the engine's text props are not applied (no text engine here).
package com.zenlafen.tasm.behavior.shadow.text;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class TextShadowNode$$PropsSetter {
    public void setProperty(ShadowNode node, String name, PropsMap props) {
    }
}
