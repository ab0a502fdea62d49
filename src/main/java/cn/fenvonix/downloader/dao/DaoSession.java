/*
 * Holds one DownloadDao for a single session. The DAO gets its own copy of the master's config and
 * an identity scope of the requested type.
 */
package cn.fenvonix.downloader.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session holding the download DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DownloadDao downloadDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope apart from the master's config and from
        // other sessions. It throws NullPointerException if DownloadDao was never registered in
        // the map.
        DaoConfig downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        // Registering by entity class lets the session's generic insert, update and load calls
        // find this DAO for DownloadDBEntity objects.
        registerDao(DownloadDBEntity.class, downloadDao);
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }
}
