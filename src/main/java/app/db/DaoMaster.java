package app.db;

import android.database.sqlite.SQLiteDatabase;

import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import l.b.b.b_2;
import l.b.b.h.a;
import l.b.b.h.f_2;
import l.b.b.i.d_2;

public class DaoMaster extends b_2 {

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(a db) {
        super(db, 4);

        a(ImageBeanDao.class);
        a(PopupBeanDao.class);
        a(TrackBeanDao.class);
    }

    public static void createAllTables(a db, boolean ifNotExists) {
        ImageBeanDao.createTable(db, ifNotExists);
        PopupBeanDao.createTable(db, ifNotExists);
        TrackBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(a db, boolean ifExists) {
        ImageBeanDao.dropTable(db, ifExists);
        PopupBeanDao.dropTable(db, ifExists);
        TrackBeanDao.dropTable(db, ifExists);
    }

    public DaoSession newSession() {
        return new DaoSession(a, d_2.Session, c);
    }
}
