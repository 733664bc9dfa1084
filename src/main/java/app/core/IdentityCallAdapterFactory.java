/*
 * Produces adapters for Call return types that hand each call back untouched; one shared instance
 * is enough since the factory has no state.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Creates call adapters which return the {@link Call} itself as the adapted type. */
public final class IdentityCallAdapterFactory extends CallAdapterFactory {
  public static final IdentityCallAdapterFactory instance = new IdentityCallAdapterFactory();

  @Override
  public CallAdapter<?, ?> get(
      Type returnType, Annotation[] annotations, ApiClient retrofit) {
    Class<?> rawType = TypeUtils.getRawType2(returnType);
    if (rawType != Call.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "");
    }
    // For Call<User> the response type is User, the first type argument.
    Type responseType = TypeUtils.getTypeArgument(0, (ParameterizedType) returnType);
    return new IdentityCallAdapter(responseType);
  }
}
