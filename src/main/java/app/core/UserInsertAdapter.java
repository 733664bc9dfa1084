/*
 * Binds a user row to an INSERT OR REPLACE statement for the users table, so a conflicting row is
 * replaced rather than aborting. The eight parameters follow the column order written in
 * createQuery. Nullable strings bind as SQL NULL, and the exRegions list goes through the DAO's
 * list converter first.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBUser;

public class UserInsertAdapter extends InsertionAdapter {
    public final UserDao2 database2;

    public UserInsertAdapter(UserDao2 dao, Database database) {
        super(database);
        database2 = dao;
    }

    @Override
    public void bind(SupportStatement statement, Object entity) {
        DBUser user = (DBUser) entity;
        String userId = user.userId;
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        String deviceId = user.deviceId;
        if (deviceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, deviceId);
        }
        String region = user.region;
        if (region == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, region);
        }
        statement.bindLong(4, user.lastUpdateTime);
        String clientIdentifier = user.clientIdentifier;
        if (clientIdentifier == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, clientIdentifier);
        }
        String regionStatus = user.regionStatus;
        if (regionStatus == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, regionStatus);
        }
        // The serialized form of exRegions is stored as text, and a null result from the converter
        // becomes SQL NULL.
        String exRegions = database2.listConverter.serialize(user.exRegions);
        if (exRegions == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, exRegions);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(8, user.activated ? 1L : 0L);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`userId`,`deviceId`,`region`,`lastUpdateTime`,`clientIdentifier`,`regionStatus`,`exRegions`,`activated`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
