/*
 * Action sheet row whose three optional parts are all nullable; iconRes is boxed so that null can
 * mean no resource.
 */
package X;

import android.view.View;

import com.bytedance.tux.icon.TuxIconView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An action sheet row with an icon (a resource, or a binder that sets up the icon view) and an optional accessory view. */
public class IconActionItem extends ActionSheetItem<IconActionItem> {
    public Integer iconRes;
    public Function1<TuxIconView, Unit> iconBinder;
    public View accessoryView;
}
