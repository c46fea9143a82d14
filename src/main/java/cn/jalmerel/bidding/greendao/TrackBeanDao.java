/*
 * Maps TrackBean objects to rows of the TRACK_BEAN table and back, on top of greenDAO's
 * AbstractDao. Each field has one column position, shared by four places: the Properties ordinals,
 * the column order in createTable, the 1-based statement parameters in both bindValues methods,
 * and the cursor offsets in both readEntity methods. Changing a column therefore means editing all
 * four in step. The key is the SQLite row id: an entity inserted with a null id gets one from
 * SQLite, and updateKeyAfterInsert writes it back into the entity.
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

import cn.jalmerel.bidding.bean.common.TrackBean;

/**
 * DAO for table "TRACK_BEAN", in the shape greenDAO's generator gives it.
 */
public class TrackBeanDao extends AbstractDao<TrackBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "TRACK_BEAN";

    /**
     * Properties of entity TrackBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by createTable and readEntity; true marks
         * this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventStartTime = new Property(1, Long.class, "eventStartTime", false, "EVENT_START_TIME");
        /**
         * eventType is a primitive int, so its column is NOT NULL, bindValues always binds it, and
         * readEntity reads it without a null check.
         */
        public final static Property EventType = new Property(2, int.class, "eventType", false, "EVENT_TYPE");
        public final static Property PageName = new Property(3, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ButtonName = new Property(4, String.class, "buttonName", false, "BUTTON_NAME");
        public final static Property RelateValue = new Property(5, String.class, "relateValue", false, "RELATE_VALUE");
        public final static Property EventUniqueId = new Property(6, String.class, "eventUniqueId", false, "EVENT_UNIQUE_ID");
    }

    public TrackBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Lets the DAO belong to a DaoSession.
     */
    public TrackBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because "_id" is an INTEGER PRIMARY KEY, it stands for SQLite's row id, so a row
        // inserted with no id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_START_TIME\" INTEGER ," + // 1: eventStartTime
                "\"EVENT_TYPE\" INTEGER NOT NULL ," + // 2: eventType
                "\"PAGE_NAME\" TEXT ," + // 3: pageName
                "\"BUTTON_NAME\" TEXT ," + // 4: buttonName
                "\"RELATE_VALUE\" TEXT ," + // 5: relateValue
                "\"EVENT_UNIQUE_ID\" TEXT );"); // 6: eventUniqueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackBean entity) {
        // Statements are reused and null fields are skipped, not bound, so without this clear a
        // previous entity's value would stay in that slot; a cleared slot is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter numbers are the Properties ordinal plus one: id (ordinal 0) binds at 1,
            // and eventUniqueId (ordinal 6) binds at 7.
            stmt.bindLong(1, id);
        }

        Long eventStartTime = entity.getEventStartTime();
        if (eventStartTime != null) {
            stmt.bindLong(2, eventStartTime);
        }
        stmt.bindLong(3, entity.getEventType());

        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(4, pageName);
        }

        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(5, buttonName);
        }

        String relateValue = entity.getRelateValue();
        if (relateValue != null) {
            stmt.bindString(6, relateValue);
        }

        String eventUniqueId = entity.getEventUniqueId();
        if (eventUniqueId != null) {
            stmt.bindString(7, eventUniqueId);
        }
    }

    /**
     * Does the same as the DatabaseStatement version, for Android's own SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long eventStartTime = entity.getEventStartTime();
        if (eventStartTime != null) {
            stmt.bindLong(2, eventStartTime);
        }
        stmt.bindLong(3, entity.getEventType());

        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(4, pageName);
        }

        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(5, buttonName);
        }

        String relateValue = entity.getRelateValue();
        if (relateValue != null) {
            stmt.bindString(6, relateValue);
        }

        String eventUniqueId = entity.getEventUniqueId();
        if (eventUniqueId != null) {
            stmt.bindString(7, eventUniqueId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrackBean readEntity(Cursor cursor, int offset) {
        // Arguments follow TrackBean's constructor order, which matches the column order, so each
        // column is read at offset plus its ordinal.
        TrackBean entity = new TrackBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventStartTime
            cursor.getInt(offset + 2), // eventType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buttonName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // relateValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // eventUniqueId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrackBean entity, int offset) {
        // Fills an existing entity in place instead of creating a new one, using the same null
        // rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEventType(cursor.getInt(offset + 2));
        entity.setPageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setButtonName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelateValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventUniqueId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(TrackBean entity, long rowId) {
        // For this table the insert's row id is the _id value, so the entity gets its new key
        // here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrackBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrackBean entity) {
        // entity must be non-null; an entity with no id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true means the entity has setters, so the three-argument readEntity can write a row back
        // into an existing instance.
        return true;
    }

}
