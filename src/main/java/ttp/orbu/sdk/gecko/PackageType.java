package ttp.orbu.sdk.gecko;

/** A Gecko package type. */
public enum PackageType {
  SPIDER("spider"),
  FRONTEND("frontend"),
  LYNX("lynx"),
  I18n("i18n"),
  PITAYA("pitaya"),
  /**
   * The value is "effect", not the constant's name, so name() cannot replace value.
   */
  EFFECT_HOUSE("effect");
  
  public static final Companion Companion = new Companion();

  /** The string value of the package type. */
  public final String value;

  PackageType(String value) {
    this.value = value;
  }

  /** A companion object. */
  public static final class Companion {}
}
