package app.core;

public interface ResultCallback8 {

  /**
   * One result per requested permission, in request order.
   */
  void onResult(int[] grantResults);

}
