/*
 * Single-method interface through which an ImageResultData is passed to onResult.
 */
package app.core;

public interface ResultCallback {
  void onResult(ImageResultData result);
}
