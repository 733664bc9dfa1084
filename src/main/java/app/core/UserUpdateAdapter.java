/*
 * Binds a user to an UPDATE OR ABORT statement that overwrites every column of the users row
 * matching the user's id. Parameters 1 to 8 set the columns in the order written in createQuery.
 * Parameter 9 repeats the userId for the WHERE clause, so the key column is rewritten with its own
 * value.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBUser;

public class UserUpdateAdapter extends UpdateAdapter {
    public final UserDao2 database3;

    public UserUpdateAdapter(UserDao2 dao, Database database) {
        super(database);
        database3 = dao;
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
        // exRegions is turned into a string by the DAO's list converter, and a null result binds
        // SQL NULL.
        String exRegions = database3.listConverter.serialize(user.exRegions);
        if (exRegions == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, exRegions);
        }
        // true binds 1 and false binds 0.
        statement.bindLong(8, user.activated ? 1L : 0L);
        // Parameter 9 is the userId of the WHERE clause
        String whereUserId = user.userId;
        // With a null userId, the SQL test userId = NULL matches no row, so nothing is updated.
        if (whereUserId == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, whereUserId);
        }
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `users` SET `userId` = ?,`deviceId` = ?,`region` = ?,`lastUpdateTime` = ?,`clientIdentifier` = ?,`regionStatus` = ?,`exRegions` = ?,`activated` = ? WHERE `userId` = ?";
    }
}
