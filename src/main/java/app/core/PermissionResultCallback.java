/*
 * Receives the grant results of one permission request as an array.
 */
package app.core;

public interface PermissionResultCallback {

  /**
   * One result per requested permission, in request order.
   */
  void onResult(int[] grantResults);

}
