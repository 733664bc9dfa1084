// Stand-in for androidx data binding's DataBinderMapper (the data-binding runtime AAR is served only by Google's Maven):
// a module's generated mapper names the mappers of the modules it depends on. No layout here uses data binding.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, it declares none of the abstract lookups (getDataBinder for one view
 * or several, getLayoutId, convertBrIdToString) that a subclass must implement there.
 */
public abstract class DataBinderMapper {
    /** The mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
