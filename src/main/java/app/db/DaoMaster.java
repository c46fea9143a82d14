/*
 * Sets up greenDAO for schema version 4 and the three entity DAOs for ImageBean, PopupBean and
 * TrackBean. The constructor registers each DAO class, and that fills the inherited daoConfigMap.
 * The static helpers create or drop all three tables in one fixed order. newSession hands that
 * config map to a DaoSession, which builds the DAOs used at runtime.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Version 4 must stay equal to the version DaoOpenHelper passes to its superclass, or the
        // two sides would disagree on the schema.
        super(db, 4);

        // DaoSession looks up each of these three classes in daoConfigMap, so a session cannot be
        // built for any class not registered here.
        registerDaoClass(ImageBeanDao.class);
        registerDaoClass(PopupBeanDao.class);
        registerDaoClass(TrackBeanDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        ImageBeanDao.createTable(db, ifNotExists);
        PopupBeanDao.createTable(db, ifNotExists);
        TrackBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ImageBeanDao.dropTable(db, ifExists);
        PopupBeanDao.dropTable(db, ifExists);
        TrackBeanDao.dropTable(db, ifExists);
    }

    /**
     * With no argument, the session's identity scope is Session, so entities loaded through it are
     * cached by key.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
