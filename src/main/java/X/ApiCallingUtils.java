/*
 * Static lookups from hook data to event ids; methodEventIds is a concurrent map, so it can be
 * filled and read from different threads.
 */
package X;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a hooked call to the API calling event id: a static hook's Helios API id is the event id;
 * a reflective call is known by its method ("class.method") when that API is listed. The argument
 * id tells apart the forms of one API by their argument count.
 */
public final class ApiCallingUtils {
    public static final Map<String, Integer> methodEventIds = new ConcurrentHashMap<>();

    private ApiCallingUtils() {
    }

    public static Integer getEventId(int apiId) {
        // A static hook's id passes straight through, boxed.
        return apiId;
    }

    public static Integer getEventIdFromMethod(Object target) {
        // Any target that is not a Method, null included, gives null.
        if (!(target instanceof Method)) {
            return null;
        }
        Method method = (Method) target;
        // A method that is not listed also gives null; java.io.File.exists would be looked up as
        // "java.io.File.exists".
        return methodEventIds.get(method.getDeclaringClass().getName() + "." + method.getName());
    }

    public static int getArgumentId(int eventId, Object[] args) {
        // Only the count matters: a null array and an empty array both give 0, and three arguments
        // give 3.
        return args == null ? 0 : args.length;
    }
}
