package app.core;

import android.view.SubMenu;

/**
 * A {@link android.view.SubMenu SubMenu} that is also a {@link MenuHolder}.
 */
public interface SubMenuWrapper extends MenuHolder, SubMenu {
}
