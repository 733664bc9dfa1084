/*
 * Extracts the user name from the URI's user info: the text before the first colon, or the whole
 * user info when it has no colon. Missing user info yields the empty string.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class UriUserNameSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriUserNameSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        String userInfo = this.owner.uri.getUserInfo();
        if (userInfo != null) {
            // Unlike the password supplier, a single part is accepted here, so "user" gives "user"
            // and ":pw" gives an empty name.
            List list = StringsKt.split(userInfo, new char[]{':'}, false, 2);
            if (list != null) {
                Object part = CollectionsKt.firstOrNull(list);
                if (part != null) {
                    return part;
                }
            }
        }
        return "";
    }
}
