/*
 * The concrete open helper, whose upgrade path hands all three DAO classes to MigrationHelper.
 * MigrationHelper calls back into DaoMigrationAdapter to drop and recreate the tables through
 * DaoMaster.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DaoUpgradeHelper extends DaoOpenHelper {

    public DaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // oldVersion and newVersion are not examined, so every upgrade, from any old version, runs
        // the same migration over PopupBean, ImageBean and TrackBean.
        MigrationHelper.migrate(db, new DaoMigrationAdapter(this),
                PopupBeanDao.class, ImageBeanDao.class, TrackBeanDao.class
        );
    }
}
