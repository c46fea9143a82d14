/*
 * Connects MigrationHelper's recreate-all-tables callbacks to DaoMaster's static helpers. A
 * migration therefore drops and creates the same three tables, in the same order, as a fresh
 * install.
 */
package app.db;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DaoMigrationAdapter implements MigrationHelper.ReCreateAllTableListener {

    public final DaoUpgradeHelper upgradeHelper;

    public DaoMigrationAdapter(DaoUpgradeHelper upgradeHelper) {
        this.upgradeHelper = upgradeHelper;
    }

    @Override
    public void onCreateAllTables(Database db, boolean ifNotExists) {
        DaoMaster.createAllTables(db, ifNotExists);
    }

    @Override
    public void onDropAllTables(Database db, boolean ifExists) {
        DaoMaster.dropAllTables(db, ifExists);
    }
}
