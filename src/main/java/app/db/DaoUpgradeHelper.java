package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import d.g.d.a.a.c_2;
import l.b.b.h.a;

public class DaoUpgradeHelper extends DaoOpenHelper {

    public DaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void e(a db, int oldVersion, int newVersion) {

        c_2.g(db, new DaoMigrationAdapter(this),
                PopupBeanDao.class, ImageBeanDao.class, TrackBeanDao.class
        );
    }
}
