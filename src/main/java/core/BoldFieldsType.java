package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of User.boldFields (bold_fields), for the generated User reader.
 */
public final class BoldFieldsType extends TypeToken<List<String>> {
}
