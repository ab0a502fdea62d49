/*
 * Sets up the greenDAO database that stores downloads. The constructor wraps a raw SQLiteDatabase
 * and registers DownloadDao, which fills the shared daoConfigMap. Each newSession call builds a
 * DaoSession from that map. OpenHelper creates the single table when the database is new.
 * DevOpenHelper handles a version change by dropping and recreating that table.
 */
package cn.fenvonix.downloader.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the download database (schema 1, one table).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to every OpenHelper. Raising it makes an existing database go
     * through onUpgrade, which in DevOpenHelper deletes all stored download rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registration adds the DAO's config to daoConfigMap; DaoSession later clones that config,
        // so a session cannot be built for a DAO that was not registered here.
        registerDaoClass(DownloadDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that, within one session, loading the same key twice gives back the
        // same DownloadDBEntity object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // With false, the CREATE has no IF NOT EXISTS clause and fails if the table is already
            // there. That is fine because onCreate runs only for a new database.
            DownloadDao.createTable(db, false);
        }
    }

    /**
     * Drops and recreates the table on a schema change.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drop comes first, with IF EXISTS so a missing table does not fail. The recreated
            // table is empty, so any download progress stored before the upgrade is lost.
            DownloadDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
