/*
 * Holds a caller-filled list of adapter factories, which JsonAdapterRegistry copies ahead of its
 * built-in defaults.
 */
package app.core;

import com.google.gson.TypeAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public final class ConverterList {

  public final List<TypeAdapterFactory> factories = new ArrayList<>();

}
