/*
 * Subclassing TypeToken keeps the generic list type at runtime, which a plain List class literal
 * would lose.
 */
package common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson type of a list of conditions.
 */
public final class ConditionListType extends TypeToken<List<ConditionModel>> {
    public final Type type = getType();
}
