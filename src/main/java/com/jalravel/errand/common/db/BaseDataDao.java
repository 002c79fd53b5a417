/*
 * Maps BaseDataBean to and from rows of the settings table through the SQLiteOpenHelper that
 * AppDatabase passes in. insert replaces a row by id, and getById reads one back or returns null.
 */
package com.jalravel.errand.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalravel.errand.common.db.bean.BaseDataBean;

/** Reads and writes the "base_data" table. */
public class BaseDataDao {
    static final String TABLE = "base_data";

    private final SQLiteOpenHelper helper;

    /**
     * Package-private, so instances come from AppDatabase, which passes itself as the helper.
     */
    BaseDataDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Stores the settings, replacing any row with the same id. */
    public void insert(BaseDataBean data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("about_url", data.getAboutUrl());
        values.put("service_tel", data.getServiceTel());
        values.put("user_agreement_url", data.getUserAgreementUrl());
        values.put("wx_app_id", data.getWxAppId());
        // CONFLICT_REPLACE deletes any old row with this id and inserts the new one, so a field
        // that is null in data becomes null in the table. Saving id 1 twice leaves one row holding
        // the second set of values.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The settings row with this id, or null when none is stored. */
    public BaseDataBean getById(long id) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"id", "about_url", "service_tel", "user_agreement_url", "wx_app_id"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            BaseDataBean data = new BaseDataBean();
            // Indices 0 to 4 follow the column array passed to query.
            data.setId(cursor.getLong(0));
            data.setAboutUrl(cursor.getString(1));
            data.setServiceTel(cursor.getString(2));
            data.setUserAgreementUrl(cursor.getString(3));
            data.setWxAppId(cursor.getString(4));
            return data;
        } finally {
            cursor.close();
        }
    }
}
