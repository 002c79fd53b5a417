package com.jalravel.errand.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalravel.errand.common.db.bean.UserBean;

/** Reads and writes the "user" table. */
public class UserDao {
    static final String TABLE = "user";

    private final SQLiteOpenHelper helper;

    UserDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Stores the user, replacing any row with the same user id. */
    public void insert(UserBean user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("name", user.getName());
        values.put("mobile", user.getMobile());
        values.put("avatar", user.getAvatar());
        values.put("session_id", user.getSessionId());
        values.put("password", user.getPassword());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The user with this id, or null when none is stored. */
    public UserBean getById(long userId) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"user_id", "name", "mobile", "avatar", "session_id", "password"},
                "user_id = ?", new String[]{String.valueOf(userId)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserBean user = new UserBean();
            user.setUserId(cursor.getLong(0));
            user.setName(cursor.getString(1));
            user.setMobile(cursor.getString(2));
            user.setAvatar(cursor.getString(3));
            user.setSessionId(cursor.getString(4));
            user.setPassword(cursor.getString(5));
            return user;
        } finally {
            cursor.close();
        }
    }

    /** Sets the avatar URL of the user with this id; returns the number of rows changed. */
    public int updateAvatar(long userId, String avatar) {
        ContentValues values = new ContentValues();
        values.put("avatar", avatar);
        return helper.getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /** Sets the name of the user with this id; returns the number of rows changed. */
    public int updateName(long userId, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return helper.getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{String.valueOf(userId)});
    }
}
