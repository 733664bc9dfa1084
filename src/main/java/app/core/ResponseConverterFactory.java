/*
 * Supplies converters for a fixed set of types, matching each type by identity and returning null
 * for any type it does not handle; only the request body check accepts subtypes.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

/**
 * Converters for the body, string and object types that the client handles itself.
 */
public final class ResponseConverterFactory extends Converter {
  /**
   * Starts true and turns false for good once Unit cannot be loaded, skipping the check
   * afterwards.
   */
  public boolean kotlinUnitAvailable = true;

  @Override
  public ValueConverter writableConverter(Type type) {
    if (type == WritableValue.class) {
      return WritableValueConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public ValueConverter readableConverter(Type type) {
    if (type == Object.class) {
      return ObjectConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public ValueConverter requestBodyConverter(Type type) {
    // Uses isAssignableFrom, so any RequestBody subclass also gets this converter.
    if (RequestBody.class.isAssignableFrom(TypeUtils.getRawType2(type))) {
      return RequestBodyConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public ValueConverter<ContentSource, ?> generalConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
    if (type == ContentSource.class) {
      // A ContentSource result uses the streaming converter when the method carries StreamResponse
      // and the buffering one otherwise.
      if (TypeUtils.hasAnnotation(annotations, StreamResponse.class)) {
        return StreamingResponseBodyConverter.INSTANCE;
      }
      return BufferingResponseBodyConverter.INSTANCE;
    }
    if (type == String.class) {
      return StringConverter.INSTANCE;
    }
    if (type == Void.class) {
      return VoidResponseBodyConverter.INSTANCE;
    }
    if (kotlinUnitAvailable) {
      try {
        if (type == Unit.class) {
          return UnitResponseBodyConverter.INSTANCE;
        }
      } catch (NoClassDefFoundError ignored) {
        // Not using Kotlin. Clear the flag so we don't check again.
        kotlinUnitAvailable = false;
      }
    }
    // RawStreamBody always gets the streaming converter, with no annotation needed.
    if (type == RawStreamBody.class) {
      return StreamingResponseBodyConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public ValueConverter textConverter(Type type) {
    if (type == String.class) {
      return ToStringConverter.INSTANCE;
    }
    return null;
  }
}
