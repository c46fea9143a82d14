/*
 * Maps ImageBean to the IMAGE_BEAN table for greenDAO. Properties gives the nine columns with
 * their ordinals, createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement at indices 1 to 9, and readEntity reads a cursor row back at offsets 0 to 8. All of
 * these keep one column order, so adding or moving a column means changing Properties, the CREATE
 * TABLE text, both bindValues and both readEntity together. The key is the nullable Long id on
 * "_id", which SQLite fills when it is null and updateKeyAfterInsert writes back into the entity.
 */
package cn.jalmerel.bidding.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.db.DaoSession;

import cn.jalmerel.bidding.bean.common.ImageBean;

/**
 * DAO for table "IMAGE_BEAN", in the shape greenDAO's generator gives it.
 */
public class ImageBeanDao extends AbstractDao<ImageBean, Long> {

    public static final String TABLENAME = "IMAGE_BEAN";

    /**
     * Properties of entity ImageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; the true flag marks it as the primary
         * key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PopupId = new Property(1, int.class, "popupId", false, "POPUP_ID");
        public final static Property IconSize = new Property(2, int.class, "iconSize", false, "ICON_SIZE");
        public final static Property PopupIconId = new Property(3, int.class, "popupIconId", false, "POPUP_ICON_ID");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IconPath = new Property(5, String.class, "iconPath", false, "ICON_PATH");
        public final static Property ShowPosition = new Property(6, int.class, "showPosition", false, "SHOW_POSITION");
        public final static Property ShowUserCondition = new Property(7, String.class, "showUserCondition", false, "SHOW_USER_CONDITION");
        public final static Property SortBy = new Property(8, int.class, "sortBy", false, "SORT_BY");
    }

    public ImageBeanDao(DaoConfig config) {
        super(config);
    }

    public ImageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive int fields become INTEGER NOT NULL, String fields nullable TEXT, and the Long
        // id INTEGER PRIMARY KEY, which SQLite uses as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POPUP_ID\" INTEGER NOT NULL ," + // 1: popupId
                "\"ICON_SIZE\" INTEGER NOT NULL ," + // 2: iconSize
                "\"POPUP_ICON_ID\" INTEGER NOT NULL ," + // 3: popupIconId
                "\"ICON_URL\" TEXT ," + // 4: iconUrl
                "\"ICON_PATH\" TEXT ," + // 5: iconPath
                "\"SHOW_POSITION\" INTEGER NOT NULL ," + // 6: showPosition
                "\"SHOW_USER_CONDITION\" TEXT ," + // 7: showUserCondition
                "\"SORT_BY\" INTEGER NOT NULL );"); // 8: sortBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageBean entity) {
        // Statements are reused between entities, so clearing first is what makes a skipped null
        // string below end up as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so NULL is inserted and SQLite assigns a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are 1-based, one above the Property ordinal: popupId has ordinal 1 and
        // binds at index 2, sortBy ordinal 8 at index 9.
        stmt.bindLong(2, entity.getPopupId());
        stmt.bindLong(3, entity.getIconSize());
        stmt.bindLong(4, entity.getPopupIconId());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(6, iconPath);
        }
        stmt.bindLong(7, entity.getShowPosition());

        String showUserCondition = entity.getShowUserCondition();
        if (showUserCondition != null) {
            stmt.bindString(8, showUserCondition);
        }
        stmt.bindLong(9, entity.getSortBy());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must stay
     * identical or rows would differ by code path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPopupId());
        stmt.bindLong(3, entity.getIconSize());
        stmt.bindLong(4, entity.getPopupIconId());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(6, iconPath);
        }
        stmt.bindLong(7, entity.getShowPosition());

        String showUserCondition = entity.getShowUserCondition();
        if (showUserCondition != null) {
            stmt.bindString(8, showUserCondition);
        }
        stmt.bindLong(9, entity.getSortBy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // higher when other columns come first, e.g. offset 3 reads the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImageBean readEntity(Cursor cursor, int offset) {
        // Arguments go in the order of ImageBean's constructor; nullable columns are checked with
        // isNull first, while NOT NULL columns are read directly.
        ImageBean entity = new ImageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // popupId
            cursor.getInt(offset + 2), // iconSize
            cursor.getInt(offset + 3), // popupIconId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconPath
            cursor.getInt(offset + 6), // showPosition
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // showUserCondition
            cursor.getInt(offset + 8) // sortBy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageBean entity, int offset) {
        // Refills an existing entity in place, with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPopupId(cursor.getInt(offset + 1));
        entity.setIconSize(cursor.getInt(offset + 2));
        entity.setPopupIconId(cursor.getInt(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShowPosition(cursor.getInt(offset + 6));
        entity.setShowUserCondition(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortBy(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImageBean entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImageBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageBean entity) {
        // greenDAO's save uses this to choose update when an id is set and insert when it is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows by key.
        return true;
    }

}
