/*
 * SubMenu view over a SubMenuWrapper: header and icon calls pass straight to the delegate, and
 * getItem wraps the delegate's item through wrapItem. Each setter returns this wrapper rather than
 * the delegate, so chained calls keep going through it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper2 extends SubMenuWrapperBase implements SubMenu {
    public final SubMenuWrapper delegate;

    public SubMenuWrapper2(Context context, SubMenuWrapper menuWrapper) {
        super(context, menuWrapper);
        this.delegate = menuWrapper;
    }

    @Override
    public final void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The delegate's item goes through the base class's wrapItem before it is returned.
        return wrapItem(this.delegate.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable iconDrawable) {
        this.delegate.setHeaderIcon(iconDrawable);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    /**
     * As with SubMenu.setIcon, this sets the icon of the item that opens the submenu.
     */
    @Override
    public final SubMenu setIcon(int iconRes) {
        this.delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable iconDrawable) {
        this.delegate.setIcon(iconDrawable);
        return this;
    }
}
