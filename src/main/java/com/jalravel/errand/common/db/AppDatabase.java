package com.jalravel.errand.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database: the logged-in users ("user") and the server settings
 * ("base_data"). One instance per application context; queries may run on the main thread.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "errand.db";
    private static final int VERSION = 1;

    private static AppDatabase instance;

    private final Context appContext;
    private final UserDao userDao;
    private final BaseDataDao baseDataDao;

    private AppDatabase(Context appContext) {
        super(appContext, NAME, null, VERSION);
        this.appContext = appContext;
        this.userDao = new UserDao(this);
        this.baseDataDao = new BaseDataDao(this);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application context (a restarted process, or a new test application) gets its own
        // database file, so the instance bound to the old one is dropped.
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) {
                instance.close();
            }
            instance = new AppDatabase(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + UserDao.TABLE + " ("
                + "user_id INTEGER PRIMARY KEY, name TEXT, mobile TEXT, avatar TEXT, session_id TEXT, password TEXT)");
        db.execSQL("CREATE TABLE " + BaseDataDao.TABLE + " ("
                + "id INTEGER PRIMARY KEY, about_url TEXT, service_tel TEXT, user_agreement_url TEXT, wx_app_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + UserDao.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BaseDataDao.TABLE);
        onCreate(db);
    }

    public UserDao userDao() {
        return userDao;
    }

    public BaseDataDao baseDataDao() {
        return baseDataDao;
    }

    /** Deletes every row of both tables (used on logout). */
    public void clearAllData() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(UserDao.TABLE, null, null);
            db.delete(BaseDataDao.TABLE, null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
