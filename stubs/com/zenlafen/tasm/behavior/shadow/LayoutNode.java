// Stand-in for the Lynx engine's layout node: the engine's handle on a node being measured (handed to ShadowNode measure calls).
package com.zenlafen.tasm.behavior.shadow;

public class LayoutNode {
}
