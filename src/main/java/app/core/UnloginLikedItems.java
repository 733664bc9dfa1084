/*
 * Returns the cached users whose interactionType is 2, as a new ArrayList that keeps the cache's
 * order.
 */
package app.core;

import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UnloginLikedItems {
    public static final int DEFAULT_CODE = 0;

    public static List getLikedItems() {
        UnloginItemCache.INSTANCE.getClass();
        List usersList = UnloginItemCache.getUsers(false);
        List result = (List) new ArrayList();
        // The cast requires getUsers(false) to return an ArrayList; an empty cache gives an empty
        // result.
        Iterator iterator = ((ArrayList) usersList).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            
            Object element = iterator.next();
            UnloginUserItem item = (UnloginUserItem) element;
            int interactionType = item.interactionType;
            int followType = 2;
            // Users of any other type are left out, for example a user with type 1.
            if (interactionType == followType) {
                result.add(element);
            }
        }
        return (List) result;
    }
}
