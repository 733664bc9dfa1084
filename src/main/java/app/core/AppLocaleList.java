/*
 * Builds an immutable, ordered list of the given locales that drops repeats and keeps a clone of
 * each kept locale. It also builds a tag string from each kept locale's language, plus a hyphen
 * and the country when the country is non-empty, with commas between entries. Language and country
 * are read through HeliosApiHook, which may intercept the call and supply its own value. Lookup,
 * size, equality and hashing all work on the cloned array.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public final class AppLocaleList implements LocaleListCompat {
  public static final Locale[] EMPTY_LOCALES = new Locale[0];
  public final Locale[] locales;
  public final String languageTags;
  static {
    new Locale("en", "XA");
    new Locale("ar", "XB");
    // For "en-Latn" the split gives two parts, so the two-argument Locale constructor runs; one or
    // three parts would pick the other constructors.
    String[] parts = "en-Latn".split("-", -1);
    if (parts.length > 2) {
      new Locale(parts[0], parts[1], parts[2]);
    } else if (parts.length > 1) {
      new Locale(parts[0], parts[1]);
    } else {
      if (parts.length != 1) throw new IllegalArgumentException("");
      new Locale(parts[0]);
    }
  }
  public AppLocaleList(Locale ... list) {
    // An empty argument list shares EMPTY_LOCALES and gets an empty tag string.
    if (list.length == 0) {
      this.locales = EMPTY_LOCALES;
      this.languageTags = "";
      return;
    }
    ArrayList<Locale> localeList = new ArrayList<>();
    HashSet<Locale> seen = new HashSet<>();
    StringBuilder sb = new StringBuilder();
    for (int index = 0; index < list.length; index++) {
      Locale locale = list[index];
      // A null entry aborts construction with NullPointerException, even after earlier entries
      // were accepted.
      if (locale == null) throw new NullPointerException("");
      // Repeats are found with Locale.equals, so only the first occurrence of a locale is kept,
      // and later copies add nothing to the tags.
      if (!seen.contains(locale)) {
        Locale clone = (Locale) locale.clone();
        localeList.add(clone);
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
            "dTF6Tg0zW9KSVlgzQFyLdfDhwn3uNqMaIWfXZTjbb/MWKzKF9oEaGg==");
        // If preInvoke intercepts, its returnValue is used and postInvoke is told the real call
        // did not run. Otherwise the real getLanguage result is passed to postInvoke with true.
        Result result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", clone, args, "java.lang.String",
            info);
        String language;
        if (result.intercept) {
          hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", clone, args, info, false);
          language = (String) result.returnValue;
        } else {
          language = clone.getLanguage();
          hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", clone, args, info, true);
        }
        sb.append(language);
        String country = getCountryCode(clone);
        // A locale with language en and country US adds en-US, while one with only en adds en.
        if (country != null && !country.isEmpty()) {
          sb.append('-');
          sb.append(getCountryCode(clone));
        }
        if (index < list.length - 1) sb.append(',');
        seen.add(clone);
      }
    }
    this.locales = localeList.toArray(new Locale[0]);
    this.languageTags = sb.toString();
  }

  /**
   * Uses the same intercept-or-call pattern as the language lookup, so the hook can replace the
   * country value.
   */
  public static String getCountryCode(Locale locale) {
    HeliosApiHook hook = new HeliosApiHook();
    Object[] args = new Object[0];
    ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
        "dTF6Tg0zW9KSVlgzQFyLdfDhwn3uNqMaIWfXZTjbb/MWKzKF9oEaGg==");
    Result result = hook.preInvoke(2885, "java/util/Locale", "getCountry", locale, args, "java.lang.String", info);
    if (result.intercept) {
      hook.postInvoke(null, 2885, "java/util/Locale", "getCountry", locale, args, info, false);
      return (String) result.returnValue;
    }
    String country = locale.getCountry();
    hook.postInvoke(country, 2885, "java/util/Locale", "getCountry", locale, args, info, true);
    return country;
  }

  @Override
  public Locale get(int index) {
    // Out-of-range indexes, negative ones included, yield null instead of throwing.
    return (index >= 0) && (index < this.locales.length) ? this.locales[index] : null;
  }
  @Override
  public boolean isEmpty() {
    return this.locales.length == 0;
  }
  @Override
  public int size() {
    return this.locales.length;
  }
  @Override
  public int hashCode() {
    int code = 1;
    for (Locale locale : this.locales) {
      code = code * 31 + locale.hashCode();
    }
    return code;
  }
  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Equality needs another AppLocaleList holding equal locales in the same order.
    if (!(obj instanceof AppLocaleList)) return false;
    Locale[] otherLocales = ((AppLocaleList) obj).locales;
    if (this.locales.length != otherLocales.length) return false;
    for (int index = 0; index < this.locales.length; index++) {
      if (!this.locales[index].equals(otherLocales[index])) return false;
    }
    return true;
  }
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[");
    for (int index = 0; index < this.locales.length; index++) {
      sb.append(this.locales[index]);
      if (index < this.locales.length - 1) sb.append(',');
    }
    sb.append("]");
    return sb.toString();
  }
  @Override
  public String getLanguageTags() {
    return this.languageTags;
  }
  @Override
  public Object getNativeList() {
    // PlatformLocaleList.equals compares its platform list against this null, so a
    // PlatformLocaleList never equals an AppLocaleList.
    return null;
  }
}
