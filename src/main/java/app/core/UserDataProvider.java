/*
 * Adapts a user data source to the DataProvider interface, returning whatever map the source gives
 * on each getData call.
 */
package app.core;

import java.util.Map;

public final class UserDataProvider implements DataProvider {

    public UserDataProvider(UserDataHolder userDataSource) {
        this.userDataSource = userDataSource;
    }

    public final UserDataSource userDataSource;

    @Override
    public final Map<String, String> getData() {
        return userDataSource.getUserData();
    }
}
