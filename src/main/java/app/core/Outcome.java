/*
 * Serializable optional-style holder in which isPresent tells whether getValue has a value.
 */
package app.core;

import java.io.Serializable;

public abstract class Outcome implements Serializable {
  public abstract boolean isPresent();

  public abstract Object getValue();
}
