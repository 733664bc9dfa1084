/*
 * Declares storage operations for DBUser records, covering writes, lookups by id or current user,
 * and listing.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.repository.model.DBUser;

public interface UserDao {
    long insertUser(DBUser user);

    int updateUser(DBUser user);

    DBUser getUser(String userId);

    DBUser getCurrentUser();

    List<DBUser> getAllUsers();
}
