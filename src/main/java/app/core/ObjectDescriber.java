/*
 * Appends a short identity description of an object, "null" or its class name followed by '{' and
 * the hexadecimal identity hash.
 */
package app.core;

public final class ObjectDescriber {
    public static void appendIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String simpleName = obj.getClass().getSimpleName();
            String name;
            int lastDot;
            // Anonymous classes have an empty simple name, so the full name is used with its
            // package prefix removed; for example app.core.Outer$1 becomes Outer$1.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                lastDot = simpleName.lastIndexOf('.');
                name = simpleName;
                if (lastDot > 0) {
                    name = simpleName.substring(lastDot + 1);
                }
            } else {
                name = simpleName;
            }

            sb.append(name);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
}
