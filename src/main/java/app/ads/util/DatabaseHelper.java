/*
 * SQLite cache of promoted apps, in two tables of the same shape, one per screen. Each row holds
 * an app's id, name, URL and icon. The insert methods write rows, and getMoreApps reads share rows
 * back into Application objects.
 */
package app.ads.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dwi.lib.models.Application;

import java.util.ArrayList;

/** Cache of the promoted apps: homeadsInfo for the home grid, shareadsInfo for the share screen. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;
    /** Left open by the count methods, for the caller's delete. */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // The database is at version 1. onCreate builds both tables on first open, and onUpgrade
        // does nothing.
        super(context, "moreapps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE homeadsInfo (homeappId TEXT, homeappName TEXT, homeappUrl TEXT, homeappIcon TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE shareadsInfo (shareappId TEXT, shareappName TEXT, shareappUrl TEXT, shareappIcon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /** 1 when the table holds rows, else 0. */
    private int hasRows(String table) {
        database = getWritableDatabase();
        return DatabaseUtils.queryNumEntries(database, table) > 0 ? 1 : 0;
    }

    public int homeAdsCount() {
        return hasRows("homeadsInfo");
    }

    /** The share-screen count. */
    public int shareAdsCount() {
        return hasRows("shareadsInfo");
    }

    /**
     * Column names are the prefix plus a fixed suffix, so "home" + "appId" gives homeappId,
     * matching the CREATE statements. Rows are appended with no check for an existing id, so
     * inserting an app twice stores it twice.
     */
    private void insert(String table, String prefix, Application app) {
        ContentValues values = new ContentValues();
        values.put(prefix + "appId", app.getAppId());
        values.put(prefix + "appName", app.getAppName());
        values.put(prefix + "appUrl", app.getAppUrl());
        values.put(prefix + "appIcon", app.getIcon());
        getWritableDatabase().insert(table, null, values);
    }

    public void insertHomeAd(Application app) {
        insert("homeadsInfo", "home", app);
    }

    public void insertShareAd(Application app) {
        insert("shareadsInfo", "share", app);
    }

    /** The cached share-screen apps. */
    public ArrayList<Application> getMoreApps() {
        ArrayList<Application> apps = new ArrayList<>();
        // A query with no column list returns the columns in table order: id, name, URL, icon. The
        // indexes 0..3 below rely on that order.
        Cursor cursor = getReadableDatabase().query("shareadsInfo", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Application app = new Application();
            app.setAppId(cursor.getString(0));
            app.setAppName(cursor.getString(1));
            app.setAppUrl(cursor.getString(2));
            app.setIcon(cursor.getString(3));
            apps.add(app);
        }
        // An empty table gives an empty list, not null.
        cursor.close();
        return apps;
    }
}
