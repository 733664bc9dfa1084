/*
 * Uses reflection to report which styles built a theme. getThemeStack follows Theme's private
 * mThemeImpl to its mKey and copies the first mCount entries of mResId. getThemeResId calls a
 * public getThemeResId method on the context's class, and describeTheme joins both results into
 * hex text. Every path catches Throwable, so where a field or method is absent or blocked, the
 * result falls back to null, 0 or the exception's text instead of failing the caller.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Pair;

/**
 * Reads what the platform keeps hidden about a theme, for rebuilding it after a failed inflate:
 * the style ids applied to it in order (Theme -> ThemeImpl -> ThemeKey mResId/mCount) and the
 * theme id a context was given. Anything the platform does not expose gives null / 0.
 */
public final class ThemeInspector {
    /** first = the applied style ids, second = how many of them are in use; null when unreadable. */
    public static Pair<int[], Integer> getThemeStack(Resources.Theme theme) {
        try {
            Field implField = Resources.Theme.class.getDeclaredField("mThemeImpl");
            // A field that is missing or blocked on this platform throws here and ends in the
            // catch, giving null.
            implField.setAccessible(true);
            Object impl = implField.get(theme);
            // getDeclaredField looks only at impl's exact runtime class, not its superclasses, and
            // the same holds for key below.
            Field keyField = impl.getClass().getDeclaredField("mKey");
            keyField.setAccessible(true);
            Object key = keyField.get(impl);
            Field resIdField = key.getClass().getDeclaredField("mResId");
            resIdField.setAccessible(true);
            Field countField = key.getClass().getDeclaredField("mCount");
            countField.setAccessible(true);
            int[] resIds = (int[]) resIdField.get(key);
            int count = countField.getInt(key);
            if (resIds == null) {
                return null;
            }
            // The copy is clipped to the array: resIds of length 8 with count 3 gives 3 ids. A
            // count above the length stops at the length, while second still reports the raw
            // count. A negative count throws and returns null.
            int[] applied = new int[Math.min(count, resIds.length)];
            System.arraycopy(resIds, 0, applied, 0, applied.length);
            return new Pair<>(applied, count);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getThemeResId(Context context) {
        try {
            // getMethod finds only public methods, inherited ones included. A missing method, or a
            // null result being unboxed, ends in the catch as 0.
            Method method = context.getClass().getMethod("getThemeResId");
            return (Integer) method.invoke(context);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String describeTheme(Context context) {
        try {
            Resources.Theme theme = context.getTheme();
            Pair<int[], Integer> stack = getThemeStack(theme);
            StringBuilder sb = new StringBuilder();
            // A theme id of 0 prints as themeResId=0x0.
            sb.append("themeResId=0x").append(Integer.toHexString(getThemeResId(context)));
            if (stack != null) {
                sb.append(", styles=[");
                int[] ids = stack.getFirst();
                for (int i = 0; i < ids.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append("0x").append(Integer.toHexString(ids[i]));
                }
                sb.append(']');
            }
            return sb.toString();
        } catch (Throwable e) {
            // On any failure the exception's toString becomes the description, so the caller gets
            // text rather than an exception.
            return String.valueOf(e);
        }
    }
}
