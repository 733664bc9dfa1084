/*
 * Wraps a platform LocaleList that arrives as an Object and forwards every query to it, so tags,
 * hashing and text all come from the platform class. equals casts the other object and compares
 * against its native list, which is why an AppLocaleList, whose native list is null, never
 * matches.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class PlatformLocaleList implements LocaleListCompat {
  public final LocaleList localeList;

  public PlatformLocaleList(Object localeList) {
    // This cast throws ClassCastException when the argument is not a LocaleList.
    this.localeList = (LocaleList) localeList;
  }

  @Override
  public Locale get(int index) {
    return this.localeList.get(index);
  }
  @Override
  public boolean isEmpty() {
    return this.localeList.isEmpty();
  }
  @Override
  public int size() {
    return this.localeList.size();
  }
  @Override
  public int hashCode() {
    return this.localeList.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return this.localeList.equals(((LocaleListCompat) obj).getNativeList());
  }

  @Override
  public String toString() {
    return this.localeList.toString();
  }

  @Override
  public String getLanguageTags() {
    return this.localeList.toLanguageTags();
  }

  @Override
  public Object getNativeList() {
    return this.localeList;
  }
}
