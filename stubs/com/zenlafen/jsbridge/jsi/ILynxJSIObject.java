// Stand-in for the Lynx JS bridge's marker on models that may be handed to Lynx scripts as JSI objects.
package com.zenlafen.jsbridge.jsi;

public interface ILynxJSIObject {
}
