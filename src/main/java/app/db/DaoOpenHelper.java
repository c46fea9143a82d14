/*
 * Abstract open helper that fixes the schema version at 4 and builds every table when a new
 * database file is created. Upgrades are left to subclasses.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class DaoOpenHelper extends DatabaseOpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 4);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 4");
        // Passing false issues a plain CREATE TABLE. This is fine here because onCreate runs only
        // for a database with no tables yet.
        DaoMaster.createAllTables(db, false);
    }
}
