package app.db;

import l.b.b.h.a;

public class DaoMigrationAdapter implements d.g.d.a.a.a {

    public final DaoUpgradeHelper upgradeHelper;

    public DaoMigrationAdapter(DaoUpgradeHelper upgradeHelper) {
        this.upgradeHelper = upgradeHelper;
    }

    @Override
    public void a(a db, boolean ifNotExists) {
        DaoMaster.createAllTables(db, ifNotExists);
    }

    @Override
    public void b(a db, boolean ifExists) {
        DaoMaster.dropAllTables(db, ifExists);
    }
}
