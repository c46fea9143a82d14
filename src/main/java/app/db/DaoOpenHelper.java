package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import l.b.b.h.a;
import l.b.b.h.b_2;

public abstract class DaoOpenHelper extends b_2 {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 4);
    }

    @Override
    public void a(a db) {
        Log.i("greenDAO", "Creating tables for schema version 4");
        DaoMaster.createAllTables(db, false);
    }
}
