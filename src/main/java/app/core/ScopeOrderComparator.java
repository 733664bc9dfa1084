/*
 * Orders Scope objects by their LIILZZL field; a non-Scope argument throws ClassCastException.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeOrderComparator
    implements Comparator
{

    @Override
    public final int compare(Object obj, Object obj1)
    {
        Scope scope = (Scope)obj;
        Scope scope1 = (Scope)obj1;
        return scope.LIILZZL.compareTo(scope1.LIILZZL);
    }
}
