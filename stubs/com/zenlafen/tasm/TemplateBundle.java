// Stand-in for the Lynx engine's template bundle (the Lynx engine is not in this build): a decoded template.
package com.zenlafen.tasm;

public class TemplateBundle {
}
