/*
 * Maps DownloadDBEntity to the DOWNLOAD_DBENTITY table for greenDAO. createTable and dropTable
 * give the schema to DaoMaster's helpers. greenDAO reads and writes rows through bindValues,
 * readEntity and the key methods, all using one fixed column order. The key is the text download
 * id, never the SQLite row id.
 */
package cn.fenvonix.downloader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the table DOWNLOAD_DBENTITY, keyed by the download id.
 */
public class DownloadDao extends AbstractDao<DownloadDBEntity, String> {

    public static final String TABLENAME = "DOWNLOAD_DBENTITY";

    public static class Properties {
        /**
         * Each ordinal here must match the column position in createTable, the array index in
         * bindValues and the cursor offset in readEntity. Changing one without the others shifts
         * every column.
         */
        public final static Property DownloadId = new Property(0, String.class, "downloadId", true, "DOWNLOAD_ID");
        public final static Property TotalSize = new Property(1, Long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CompletedSize = new Property(2, Long.class, "completedSize", false, "COMPLETED_SIZE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property SaveDirPath = new Property(4, String.class, "saveDirPath", false, "SAVE_DIR_PATH");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property DownloadStatus = new Property(6, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
    }

    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The ifNotExists flag adds IF NOT EXISTS, so a repeated create is skipped instead of
        // throwing.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_DBENTITY\" (" +
                "\"DOWNLOAD_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TOTAL_SIZE\" INTEGER," +
                "\"COMPLETED_SIZE\" INTEGER," +
                "\"URL\" TEXT," +
                "\"SAVE_DIR_PATH\" TEXT," +
                "\"FILE_NAME\" TEXT," +
                "\"DOWNLOAD_STATUS\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_DBENTITY\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DownloadDBEntity entity) {
        // Null values are skipped in the loop below. Clearing first makes them bind as NULL
        // instead of keeping a value left over from the statement's previous use.
        stmt.clearBindings();
        Object[] values = new Object[]{entity.getDownloadId(), entity.getTotalSize(), entity.getCompletedSize(),
                entity.getUrl(), entity.getSaveDirPath(), entity.getFileName(), entity.getDownloadStatus()};
        // SQLite parameters start at 1, hence i + 1. Strings bind as text and the Long and Integer
        // fields bind through longValue. For example, totalSize 2048 at index 1 becomes
        // bindLong(2, 2048), and a null fileName at index 5 leaves parameter 6 as NULL.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            } else if (values[i] != null) {
                stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadDBEntity entity) {
        // Wraps the raw Android statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key column sits at the given offset. A NULL key reads as null rather than throwing.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected DownloadDBEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property ordinal, and any NULL becomes null. The
        // offset is non-zero when the row is part of a wider joined cursor.
        return new DownloadDBEntity(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, DownloadDBEntity entity, int offset) {
        // Reuses the allocating reader and then copies each field. A temporary entity is made on
        // every call, but both read paths stay in step.
        DownloadDBEntity read = readEntity(cursor, offset);
        entity.setDownloadId(read.getDownloadId());
        entity.setTotalSize(read.getTotalSize());
        entity.setCompletedSize(read.getCompletedSize());
        entity.setUrl(read.getUrl());
        entity.setSaveDirPath(read.getSaveDirPath());
        entity.setFileName(read.getFileName());
        entity.setDownloadStatus(read.getDownloadStatus());
    }

    @Override
    protected String updateKeyAfterInsert(DownloadDBEntity entity, long rowId) {
        // The key is the text id already set on the entity, so the SQLite row id is ignored.
        return entity.getDownloadId();
    }

    @Override
    protected String getKey(DownloadDBEntity entity) {
        return entity != null ? entity.getDownloadId() : null;
    }

    @Override
    protected boolean hasKey(DownloadDBEntity entity) {
        // Unlike getKey, this one does not accept a null entity.
        return entity.getDownloadId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Because the key is a plain field on the entity, greenDAO may refresh an existing
        // instance in place.
        return true;
    }
}
