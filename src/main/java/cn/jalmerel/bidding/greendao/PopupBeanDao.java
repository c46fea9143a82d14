/*
 * Maps PopupBean to the POPUP_BEAN table for greenDAO. Properties gives the nineteen columns with
 * their ordinals, createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement at indices 1 to 19, and readEntity reads a row back from cursor offsets 0 to 18. These
 * must all share one column order; a column added or moved in one place but not the others would
 * shift every later value into the wrong field. The key is the nullable Long id on "_id", left to
 * SQLite when null and written back by updateKeyAfterInsert.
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

import cn.jalmerel.bidding.bean.common.PopupBean;

/**
 * DAO for table "POPUP_BEAN", in the shape greenDAO's generator gives it.
 */
public class PopupBeanDao extends AbstractDao<PopupBean, Long> {

    /**
     * Table name used by greenDAO for queries; createTable and dropTable spell it out again in
     * their SQL.
     */
    public static final String TABLENAME = "POPUP_BEAN";

    /**
     * Properties of entity PopupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; the true flag marks the primary key,
         * stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The two timestamps are Java long, so they are read with getLong and bound in full,
         * unlike the int columns that follow.
         */
        public final static Property StartShowTimeStamp = new Property(1, long.class, "startShowTimeStamp", false, "START_SHOW_TIME_STAMP");
        public final static Property EndShowTimeStamp = new Property(2, long.class, "endShowTimeStamp", false, "END_SHOW_TIME_STAMP");
        public final static Property EnvironmentType = new Property(3, int.class, "environmentType", false, "ENVIRONMENT_TYPE");
        public final static Property IntervalDuration = new Property(4, int.class, "intervalDuration", false, "INTERVAL_DURATION");
        public final static Property PopupId = new Property(5, int.class, "popupId", false, "POPUP_ID");
        public final static Property ShowPosition = new Property(6, int.class, "showPosition", false, "SHOW_POSITION");
        public final static Property ShowType = new Property(7, int.class, "showType", false, "SHOW_TYPE");
        public final static Property ShowDuration = new Property(8, int.class, "showDuration", false, "SHOW_DURATION");
        /**
         * From ordinal 9 on, String columns are nullable TEXT, mixed with NOT NULL int columns at
         * ordinals 14, 16 and 18.
         */
        public final static Property ShowUserCondition = new Property(9, String.class, "showUserCondition", false, "SHOW_USER_CONDITION");
        public final static Property ShowContent = new Property(10, String.class, "showContent", false, "SHOW_CONTENT");
        public final static Property IconPath = new Property(11, String.class, "iconPath", false, "ICON_PATH");
        public final static Property RelateId = new Property(12, String.class, "relateId", false, "RELATE_ID");
        public final static Property JumpUrl = new Property(13, String.class, "jumpUrl", false, "JUMP_URL");
        public final static Property UrlType = new Property(14, int.class, "urlType", false, "URL_TYPE");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property TriggerEvent = new Property(16, int.class, "triggerEvent", false, "TRIGGER_EVENT");
        public final static Property IconUrl = new Property(17, String.class, "iconUrl", false, "ICON_URL");
        public final static Property SortBy = new Property(18, int.class, "sortBy", false, "SORT_BY");
    }

    public PopupBeanDao(DaoConfig config) {
        super(config);
    }

    public PopupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields become NOT NULL columns, String fields nullable TEXT, and the Long id
        // INTEGER PRIMARY KEY, which SQLite uses as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"POPUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_SHOW_TIME_STAMP\" INTEGER NOT NULL ," + // 1: startShowTimeStamp
                "\"END_SHOW_TIME_STAMP\" INTEGER NOT NULL ," + // 2: endShowTimeStamp
                "\"ENVIRONMENT_TYPE\" INTEGER NOT NULL ," + // 3: environmentType
                "\"INTERVAL_DURATION\" INTEGER NOT NULL ," + // 4: intervalDuration
                "\"POPUP_ID\" INTEGER NOT NULL ," + // 5: popupId
                "\"SHOW_POSITION\" INTEGER NOT NULL ," + // 6: showPosition
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 7: showType
                "\"SHOW_DURATION\" INTEGER NOT NULL ," + // 8: showDuration
                "\"SHOW_USER_CONDITION\" TEXT ," + // 9: showUserCondition
                "\"SHOW_CONTENT\" TEXT ," + // 10: showContent
                "\"ICON_PATH\" TEXT ," + // 11: iconPath
                "\"RELATE_ID\" TEXT ," + // 12: relateId
                "\"JUMP_URL\" TEXT ," + // 13: jumpUrl
                "\"URL_TYPE\" INTEGER NOT NULL ," + // 14: urlType
                "\"TITLE\" TEXT ," + // 15: title
                "\"TRIGGER_EVENT\" INTEGER NOT NULL ," + // 16: triggerEvent
                "\"ICON_URL\" TEXT ," + // 17: iconUrl
                "\"SORT_BY\" INTEGER NOT NULL );"); // 18: sortBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PopupBean entity) {
        // Statements are reused between entities, so clearing first is what makes a skipped null
        // string below end up as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so NULL is inserted and SQLite assigns a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are 1-based, one above the Property ordinal: startShowTimeStamp has ordinal
        // 1 and binds at index 2, sortBy ordinal 18 at index 19.
        stmt.bindLong(2, entity.getStartShowTimeStamp());
        stmt.bindLong(3, entity.getEndShowTimeStamp());
        stmt.bindLong(4, entity.getEnvironmentType());
        stmt.bindLong(5, entity.getIntervalDuration());
        stmt.bindLong(6, entity.getPopupId());
        stmt.bindLong(7, entity.getShowPosition());
        stmt.bindLong(8, entity.getShowType());
        stmt.bindLong(9, entity.getShowDuration());

        // Each String is bound only when non-null; left unbound, it stays NULL from clearBindings.
        String showUserCondition = entity.getShowUserCondition();
        if (showUserCondition != null) {
            stmt.bindString(10, showUserCondition);
        }

        String showContent = entity.getShowContent();
        if (showContent != null) {
            stmt.bindString(11, showContent);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(12, iconPath);
        }

        String relateId = entity.getRelateId();
        if (relateId != null) {
            stmt.bindString(13, relateId);
        }

        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(14, jumpUrl);
        }
        // urlType is a primitive int, so it is always bound, between the nullable jumpUrl and
        // title.
        stmt.bindLong(15, entity.getUrlType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        stmt.bindLong(17, entity.getTriggerEvent());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(18, iconUrl);
        }
        // Last index 19 matches the 19 columns of CREATE TABLE; a new column must get index 20
        // here and offset 19 in readEntity.
        stmt.bindLong(19, entity.getSortBy());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PopupBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical or rows would differ by code path.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartShowTimeStamp());
        stmt.bindLong(3, entity.getEndShowTimeStamp());
        stmt.bindLong(4, entity.getEnvironmentType());
        stmt.bindLong(5, entity.getIntervalDuration());
        stmt.bindLong(6, entity.getPopupId());
        stmt.bindLong(7, entity.getShowPosition());
        stmt.bindLong(8, entity.getShowType());
        stmt.bindLong(9, entity.getShowDuration());

        String showUserCondition = entity.getShowUserCondition();
        if (showUserCondition != null) {
            stmt.bindString(10, showUserCondition);
        }

        String showContent = entity.getShowContent();
        if (showContent != null) {
            stmt.bindString(11, showContent);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(12, iconPath);
        }

        String relateId = entity.getRelateId();
        if (relateId != null) {
            stmt.bindString(13, relateId);
        }

        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(14, jumpUrl);
        }
        stmt.bindLong(15, entity.getUrlType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        stmt.bindLong(17, entity.getTriggerEvent());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(18, iconUrl);
        }
        stmt.bindLong(19, entity.getSortBy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // higher when other columns come first, e.g. offset 2 reads the id from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PopupBean readEntity(Cursor cursor, int offset) {
        // Arguments go in the order of PopupBean's constructor, which matches the column order;
        // nullable TEXT columns are checked with isNull first, while NOT NULL columns are read
        // directly.
        PopupBean entity = new PopupBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startShowTimeStamp
            cursor.getLong(offset + 2), // endShowTimeStamp
            cursor.getInt(offset + 3), // environmentType
            cursor.getInt(offset + 4), // intervalDuration
            cursor.getInt(offset + 5), // popupId
            cursor.getInt(offset + 6), // showPosition
            cursor.getInt(offset + 7), // showType
            cursor.getInt(offset + 8), // showDuration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // showUserCondition
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showContent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iconPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // relateId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jumpUrl
            cursor.getInt(offset + 14), // urlType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // title
            cursor.getInt(offset + 16), // triggerEvent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // iconUrl
            cursor.getInt(offset + 18) // sortBy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PopupBean entity, int offset) {
        // Refills an existing entity in place, with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Timestamps are read with getLong to match their long fields; getInt would cut them to 32
        // bits.
        entity.setStartShowTimeStamp(cursor.getLong(offset + 1));
        entity.setEndShowTimeStamp(cursor.getLong(offset + 2));
        entity.setEnvironmentType(cursor.getInt(offset + 3));
        entity.setIntervalDuration(cursor.getInt(offset + 4));
        entity.setPopupId(cursor.getInt(offset + 5));
        entity.setShowPosition(cursor.getInt(offset + 6));
        entity.setShowType(cursor.getInt(offset + 7));
        entity.setShowDuration(cursor.getInt(offset + 8));
        entity.setShowUserCondition(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIconPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRelateId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJumpUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrlType(cursor.getInt(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTriggerEvent(cursor.getInt(offset + 16));
        entity.setIconUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSortBy(cursor.getInt(offset + 18));
     }

    @Override
    protected final Long updateKeyAfterInsert(PopupBean entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PopupBean entity) {
        if (entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PopupBean entity) {
        // greenDAO's save uses this to choose update when an id is set and insert when it is null;
        // unlike getKey, a null entity is not handled here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows by key.
        return true;
    }

}
