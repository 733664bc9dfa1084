/*
 * Looks up three fields once, at class load, and makes each accessible: View.mAttachInfo, plus
 * mStableInsets and mContentInsets of View$AttachInfo. If any lookup throws a reflective
 * exception, REFLECTION_AVAILABLE stays false. Fields found before the failure stay set, while
 * later ones stay null.
 */
package app.core;

import android.view.View;

import java.lang.reflect.Field;

public final class ViewReflection {
	public static final Field ATTACH_INFO_FIELD;

	public static final Field STABLE_INSETS_FIELD;
	public static final Field CONTENT_INSETS_FIELD;
	public static final boolean REFLECTION_AVAILABLE;

	static {
		// Hidden View fields, read to obtain the attached window's insets
		Field attachInfoField = null;
		Field stableInsetsField = null;
		Field contentInsetsField = null;
		boolean available = false;
		try {
			attachInfoField = View.class.getDeclaredField("mAttachInfo");
			attachInfoField.setAccessible(true);
			Class<?> attachInfoClass = Class.forName("android.view.View$AttachInfo");

			stableInsetsField = attachInfoClass.getDeclaredField("mStableInsets");
			stableInsetsField.setAccessible(true);
			contentInsetsField = attachInfoClass.getDeclaredField("mContentInsets");
			contentInsetsField.setAccessible(true);
			available = true;
		} catch (ReflectiveOperationException exception) {
		}

		// Check this flag before using the fields, since a partial failure can leave some of them
		// non-null.
		REFLECTION_AVAILABLE = available;
		ATTACH_INFO_FIELD = attachInfoField;

		STABLE_INSETS_FIELD = stableInsetsField;
		CONTENT_INSETS_FIELD = contentInsetsField;
	}
}
