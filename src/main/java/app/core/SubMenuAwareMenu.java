/*
 * Menu that builds a real submenu for each addSubMenu call: the new item is created through
 * addInternal, gets a VisibilityAwareHost as its submenu, and that submenu takes the item's title
 * as its header.
 */
package app.core;

import android.content.Context;
import android.view.SubMenu;

public final class SubMenuAwareMenu extends ScrollEvent {
    public SubMenuAwareMenu(Context context) {
        super(context);
    }

    @Override // app.core.ScrollEvent, android.view.Menu
    public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence charSequence) {
        MenuItemEntry addInternal = addInternal(groupId, itemId, order, charSequence);
        VisibilityAwareHost subMenuC = new VisibilityAwareHost(this.context, this, addInternal);
        // The item keeps a link to its submenu before the title is copied.
        addInternal.subMenu = subMenuC;
        subMenuC.setHeaderTitle(addInternal.title);
        return subMenuC;
    }
}
