/*
 * Base provider of implied scopes; by default it returns an empty list for any options.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

public class ImpliedScopeProvider<T, O> {
    public List<Scope> getImpliedScopes(O o) {
        return Collections.emptyList();
    }
}
