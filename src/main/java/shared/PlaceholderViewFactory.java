/*
 * Singleton factory for placeholder views.
 */
package shared;

import android.view.View;

import com.bytedance.ies.powerlist.IPowerContext;

import X.ServiceRegistry;

/** Makes the placeholder view a power list cell starts with, on the application the IPowerContext service hands the list framework. */
public final class PlaceholderViewFactory {
    public static final PlaceholderViewFactory INSTANCE = new PlaceholderViewFactory();

    private PlaceholderViewFactory() {
    }

    public View create() {
        // Each call looks up the service anew and builds a new bare View, so no placeholder
        // instance is ever shared between cells.
        return new View(ServiceRegistry.getService(IPowerContext.class, false).getApplication());
    }
}
