/*
 * Single-method callback that receives a screen height as an int.
 */
package app.core;

public interface ScreenHeightSetter {

  void setUseScreenHeight(int height);
}
