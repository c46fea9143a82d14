/*
 * Builds the DAOs for one session from the configs that DaoMaster registered. Each config is
 * cloned and given this session's identity scope. Each DAO is then built on its cloned config and
 * registered under its entity class, so the generic AbstractDaoSession methods can route
 * ImageBean, PopupBean and TrackBean objects to the right DAO. Only popupBeanDao has a getter; the
 * other DAOs are reached through their public final fields.
 */
package app.db;

import cn.jalmerel.bidding.bean.common.ImageBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig imageBeanDaoConfig;
    public final DaoConfig popupBeanDaoConfig;
    public final DaoConfig trackBeanDaoConfig;

    public final ImageBeanDao imageBeanDao;
    public final PopupBeanDao popupBeanDao;
    public final TrackBeanDao trackBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so that the master's shared config keeps
        // no cache. Without the clone, two sessions would share one identity scope.
        imageBeanDaoConfig = daoConfigMap.get(ImageBeanDao.class).clone();
        imageBeanDaoConfig.initIdentityScope(type);

        popupBeanDaoConfig = daoConfigMap.get(PopupBeanDao.class).clone();
        popupBeanDaoConfig.initIdentityScope(type);

        trackBeanDaoConfig = daoConfigMap.get(TrackBeanDao.class).clone();
        trackBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all three configs have their identity scope set, because
        // each DAO takes its config at construction.
        imageBeanDao = new ImageBeanDao(imageBeanDaoConfig, this);
        popupBeanDao = new PopupBeanDao(popupBeanDaoConfig, this);
        trackBeanDao = new TrackBeanDao(trackBeanDaoConfig, this);

        // registerDao maps the entity class to its DAO, which lets generic calls such as insert or
        // load on the session find the DAO from an object's class.
        registerDao(ImageBean.class, imageBeanDao);
        registerDao(PopupBean.class, popupBeanDao);
        registerDao(TrackBean.class, trackBeanDao);
    }

    public PopupBeanDao getPopupBeanDao() {
        return popupBeanDao;
    }
}
