/*
 * Tests the app's greenDAO database under Robolectric. Each test starts with the database file
 * deleted, opens it through DaoUpgradeHelper into a DaoMaster session, and closes the helper
 * afterwards. Writes go through one session. A second session on the same helper then reads rows
 * back from the file, so values come from SQLite and not from cached entities. Two tests first
 * build a version-3 file by hand to check that upgrading to version 4 keeps the rows.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jalmerel.bidding.bean.common.ImageBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's greenDAO schema (version 4), opened the way GyApplication.createDaoSession does, and
 * queried the way TrackManager, PopupHelper, PopupManager and PopupListCallback query it.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private static final String DB_NAME = "adbao.db";

    /**
     * The Robolectric application context; the database files live in its sandbox.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can close it and so newSession and getReadableDatabase reuse the same open
     * database.
     */
    private DaoUpgradeHelper helper;

    /** GyApplication has already opened the app's database at start: each test begins from no file. */
    @Before
    public void deleteDatabase() {
        context.deleteDatabase(DB_NAME);
    }

    @After
    public void tearDown() {
        // Stays null in a test that never opened a session.
        if (helper != null) {
            helper.close();
        }
    }

    /** GyApplication.createDaoSession: DaoUpgradeHelper -> DaoMaster(getWritableDatabase()) -> newSession(). */
    private DaoSession openSession() {
        // The null argument is the cursor factory, so SQLite's default is used.
        helper = new DaoUpgradeHelper(context, DB_NAME, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * Only valid after openSession has set helper.
     */
    private DaoSession newSession() {
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void freshDatabaseHasSchemaVersion4AndAllTables() {
        openSession();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A file created from nothing reports schema version 4.
        assertEquals(4, db.getVersion());
        for (String table : new String[]{TrackBeanDao.TABLENAME, PopupBeanDao.TABLENAME, ImageBeanDao.TABLENAME}) {
            // Each table name must appear exactly once in sqlite_master.
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
            c.moveToFirst();
            assertEquals(table, 1, c.getInt(0));
            c.close();
        }
    }

    @Test
    public void tracksAreStoredAndReadBackOldestFirst() {
        DaoSession session = openSession();
        // TrackManager.saveTrack: insert through the session; uploadPending: count, then oldest 100.
        session.insert(new TrackBean(null, 3000L, 2, "PageC", "btnC", "rel-c", "u3"));
        session.insert(new TrackBean(null, 1000L, 1, "PageA", "btnA", null, "u1"));
        session.insert(new TrackBean(null, 2000L, 1, "PageB", null, "rel-b", "u2"));
        session = newSession(); // read back from the file, not the identity scope

        // All three rows are read back through the fresh session.
        assertEquals(3, session.queryBuilder(TrackBean.class).count());
        List<TrackBean> tracks = session.queryBuilder(TrackBean.class)
                .orderAsc(TrackBeanDao.Properties.EventStartTime)
                .limit(100)
                .build().list();
        assertEquals(3, tracks.size());
        // Sorting by EventStartTime returns 1000, 2000, 3000, the reverse of nothing in particular
        // and not the insert order.
        assertEquals(Long.valueOf(1000L), tracks.get(0).getEventStartTime());
        assertEquals(Long.valueOf(2000L), tracks.get(1).getEventStartTime());
        assertEquals(Long.valueOf(3000L), tracks.get(2).getEventStartTime());

        TrackBean first = tracks.get(0);
        assertNotNull(first.getId());
        assertEquals(1, first.getEventType());
        assertEquals("PageA", first.getPageName());
        assertEquals("btnA", first.getButtonName());
        // A null written in the constructor reads back as null, not as an empty string.
        assertNull(first.getRelateValue());
        assertEquals("u1", first.getEventUniqueId());
        assertNull(tracks.get(1).getButtonName());
        assertEquals("rel-b", tracks.get(1).getRelateValue());

        // limit(100) caps a batch
        for (int i = 0; i < 105; i++) {
            // This five-argument constructor leaves the id and the unique id unset. With these 105
            // rows the table holds 108, and limit(100) returns 100.
            session.insert(new TrackBean(5000L + i, 1, "P", "b", "r"));
        }
        assertEquals(100, session.queryBuilder(TrackBean.class)
                .orderAsc(TrackBeanDao.Properties.EventStartTime).limit(100).build().list().size());
    }

    @Test
    public void popupsForPosition201AreFilteredAndSortedBySortBy() {
        DaoSession session = openSession();
        // popup() leaves the row key unset, so each insertOrReplace adds a new row.
        session.insertOrReplace(popup(11, 201, 3, "third"));
        session.insertOrReplace(popup(12, 1, 1, "other position"));
        session.insertOrReplace(popup(13, 201, 1, "first"));
        session.insertOrReplace(popup(14, 201, 2, "second"));
        session = newSession(); // read back from the file, not the identity scope

        // PopupHelper.loadLocalPopups compares the INTEGER column with the string "201".
        QueryBuilder<PopupBean> qb = session.queryBuilder(PopupBean.class);
        qb.where(PopupBeanDao.Properties.ShowPosition.eq("201"));
        qb.orderAsc(PopupBeanDao.Properties.SortBy);
        List<PopupBean> popups = qb.list();
        // Three of the four rows are at position 201, ordered by sortBy 1, 2, 3.
        assertEquals(3, popups.size());
        assertEquals("first", popups.get(0).getTitle());
        assertEquals("second", popups.get(1).getTitle());
        assertEquals("third", popups.get(2).getTitle());

        PopupBean first = popups.get(0);
        assertEquals(13, first.getPopupId());
        // These are the fixed timestamps that popup() sets.
        assertEquals(1000L, first.getStartShowTimeStamp());
        assertEquals(9000L, first.getEndShowTimeStamp());
        assertEquals("http://example.invalid/13", first.getJumpUrl());
        // popup() never sets relateId, so it reads back null.
        assertNull(first.getRelateId());

        // PopupManager: rows of one popupId
        QueryBuilder<PopupBean> byId = session.queryBuilder(PopupBean.class);
        // PopupId 12 is the single row at position 1.
        byId.where(PopupBeanDao.Properties.PopupId.eq(12));
        assertEquals("other position", byId.list().get(0).getTitle());

        // PopupManager: deleteAll on the session's PopupBeanDao
        session.getPopupBeanDao().deleteAll();
        assertEquals(0, session.queryBuilder(PopupBean.class).count());
    }

    @Test
    public void insertOrReplaceAndUpdateRewriteTheStoredImageRow() {
        DaoSession session = openSession();
        ImageBean icon = image(7, 10007, 101, 2, 5, "http://example.invalid/a.png");
        // insertOrReplace writes the generated key back into the entity.
        session.insertOrReplace(icon);
        assertNotNull(icon.getId());
        // popupId 7 again, but on a new entity without a key, so this adds a second row.
        session.insertOrReplace(image(7, 10008, 101, 1, 5, "http://example.invalid/b.png"));
        session.insertOrReplace(image(8, 10009, 101, 3, 9, "http://example.invalid/c.png"));

        // same key again: the row is replaced, not added
        icon.setIconUrl("http://example.invalid/a2.png");
        session.insertOrReplace(icon);
        // PopupManager.downloadIcon: the downloaded path is written with update
        icon.setIconPath("/cache/a2.png");
        // update rewrites the row by its key, which insertOrReplace stored in icon.
        session.update(icon);
        session = newSession(); // read back from the file, not the identity scope

        // Three rows: icon was replaced in place, not added twice.
        assertEquals(3, session.queryBuilder(ImageBean.class).count());
        // PopupListCallback: look up a stored icon by popupIconId
        List<ImageBean> stored = session.queryBuilder(ImageBean.class)
                .where(ImageBeanDao.Properties.PopupIconId.eq(10007)).build().list();
        assertEquals(1, stored.size());
        // The stored row keeps the key of the first insert.
        assertEquals(icon.getId(), stored.get(0).getId());
        assertEquals("http://example.invalid/a2.png", stored.get(0).getIconUrl());
        assertEquals("/cache/a2.png", stored.get(0).getIconPath());

        // PopupManager: icons of position 101 in one size, ordered by sortBy
        QueryBuilder<ImageBean> qb = session.queryBuilder(ImageBean.class);
        // Position 101 with size 5 matches 10007 (sortBy 2) and 10008 (sortBy 1). 10009 has size 9
        // and is excluded.
        qb.where(ImageBeanDao.Properties.ShowPosition.eq(101), ImageBeanDao.Properties.IconSize.eq(5));
        qb.orderAsc(ImageBeanDao.Properties.SortBy);
        List<ImageBean> icons = qb.list();
        assertEquals(2, icons.size());
        // Ordered by sortBy, so 10008 comes first.
        assertEquals(10008, icons.get(0).getPopupIconId());
        assertEquals(10007, icons.get(1).getPopupIconId());

        // Deleting one of the three rows leaves two.
        session.delete(icons.get(0));
        assertEquals(2, session.queryBuilder(ImageBean.class).count());
    }

    @Test
    public void upgradeFromVersion3KeepsRowsOfAllTables() {
        // A version-3 database with the same three tables and one row each.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
        StandardDatabase oldDb = new StandardDatabase(old);
        // Builds the current three tables directly; false means no IF NOT EXISTS clause.
        DaoMaster.createAllTables(oldDb, false);
        old.execSQL("INSERT INTO TRACK_BEAN (_id, EVENT_START_TIME, EVENT_TYPE, PAGE_NAME, BUTTON_NAME, RELATE_VALUE, EVENT_UNIQUE_ID)"
                + " VALUES (5, 1234, 3, 'Home', 'search', 'kw', 'uuid-5')");
        old.execSQL("INSERT INTO POPUP_BEAN (_id, START_SHOW_TIME_STAMP, END_SHOW_TIME_STAMP, ENVIRONMENT_TYPE, INTERVAL_DURATION,"
                + " POPUP_ID, SHOW_POSITION, SHOW_TYPE, SHOW_DURATION, URL_TYPE, TITLE, TRIGGER_EVENT, SORT_BY)"
                + " VALUES (9, 100, 200, 1, 60, 42, 201, 2, 5, 1, 'kept', 0, 1)");
        old.execSQL("INSERT INTO IMAGE_BEAN (_id, POPUP_ID, ICON_SIZE, POPUP_ICON_ID, ICON_URL, ICON_PATH, SHOW_POSITION, SORT_BY)"
                + " VALUES (3, 42, 2, 10042, 'u', '/p', 201, 2)");
        // Marked as version 3, so the helper's open upgrades it to 4.
        old.setVersion(3);
        old.close();

        DaoSession session = openSession();
        assertEquals(4, helper.getReadableDatabase().getVersion());

        TrackBean track = session.queryBuilder(TrackBean.class).where(TrackBeanDao.Properties.Id.eq(5L)).unique();
        assertNotNull(track);
        assertEquals(Long.valueOf(1234L), track.getEventStartTime());
        assertEquals("search", track.getButtonName());
        assertEquals("uuid-5", track.getEventUniqueId());

        PopupBean popup = session.getPopupBeanDao().load(9L);
        assertNotNull(popup);
        assertEquals(42, popup.getPopupId());
        assertEquals("kept", popup.getTitle());
        assertEquals(200L, popup.getEndShowTimeStamp());

        List<ImageBean> images = session.queryBuilder(ImageBean.class).list();
        assertEquals(1, images.size());
        assertEquals("/p", images.get(0).getIconPath());

        // no temporary copies are left behind
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM sqlite_temp_master WHERE name LIKE '%_TEMP'", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
    }

    @Test
    public void upgradeKeepsRowsWhenAColumnIsNew() {
        // An older TRACK_BEAN without EVENT_UNIQUE_ID: the shared columns survive, the new one is null.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
        // The current TRACK_BEAN columns minus EVENT_UNIQUE_ID, and no popup or image table.
        old.execSQL("CREATE TABLE \"TRACK_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"EVENT_START_TIME\" INTEGER ,"
                + "\"EVENT_TYPE\" INTEGER NOT NULL ,\"PAGE_NAME\" TEXT ,\"BUTTON_NAME\" TEXT ,\"RELATE_VALUE\" TEXT );");
        // BUTTON_NAME and RELATE_VALUE are omitted from the insert, so they hold null.
        old.execSQL("INSERT INTO TRACK_BEAN (_id, EVENT_START_TIME, EVENT_TYPE, PAGE_NAME) VALUES (1, 77, 4, 'Detail')");
        old.setVersion(3);
        old.close();

        DaoSession session = openSession();
        List<TrackBean> tracks = session.queryBuilder(TrackBean.class).list();
        assertEquals(1, tracks.size());
        assertEquals(Long.valueOf(77L), tracks.get(0).getEventStartTime());
        assertEquals(4, tracks.get(0).getEventType());
        assertEquals("Detail", tracks.get(0).getPageName());
        // The column the old table lacked reads back as null.
        assertNull(tracks.get(0).getEventUniqueId());
        // the tables the old file lacked are created
        assertEquals(0, session.queryBuilder(PopupBean.class).count());
        assertEquals(0, session.queryBuilder(ImageBean.class).count());
    }

    /**
     * Sets fixed show timestamps and a jump URL built from the popup id; the row key and relateId
     * stay unset.
     */
    private static PopupBean popup(int popupId, int showPosition, int sortBy, String title) {
        PopupBean bean = new PopupBean();
        bean.setPopupId(popupId);
        bean.setShowPosition(showPosition);
        bean.setSortBy(sortBy);
        bean.setTitle(title);
        bean.setStartShowTimeStamp(1000L);
        bean.setEndShowTimeStamp(9000L);
        bean.setJumpUrl("http://example.invalid/" + popupId);
        return bean;
    }

    /**
     * Leaves the row key and the icon path unset; the path is only written later with update.
     */
    private static ImageBean image(int popupId, int popupIconId, int showPosition, int sortBy, int iconSize, String url) {
        ImageBean bean = new ImageBean();
        bean.setPopupId(popupId);
        bean.setPopupIconId(popupIconId);
        bean.setShowPosition(showPosition);
        bean.setSortBy(sortBy);
        bean.setIconSize(iconSize);
        bean.setIconUrl(url);
        return bean;
    }
}
