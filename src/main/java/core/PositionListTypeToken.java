package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Music.positions ("position"), for its generated reader. GUESS: the element type is named nowhere, so any JSON value
 * is kept.
 */
public final class PositionListTypeToken extends TypeToken<List<Object>> {
}
