package app.db;

import cn.jalmerel.bidding.bean.common.ImageBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import l.b.b.h.a;
import l.b.b.i.d_2;

import java.util.Map;

public class DaoSession extends l.b.b.c_2 {

    public final l.b.b.j.a imageBeanDaoConfig;
    public final l.b.b.j.a popupBeanDaoConfig;
    public final l.b.b.j.a trackBeanDaoConfig;

    public final ImageBeanDao imageBeanDao;
    public final PopupBeanDao popupBeanDao;
    public final TrackBeanDao trackBeanDao;

    public DaoSession(a db, d_2 type, Map<Class<? extends l.b.b.a<?, ?>>,
            l.b.b.j.a> daoConfigMap) {
        super(db);

        imageBeanDaoConfig = daoConfigMap.get(ImageBeanDao.class).clone();
        imageBeanDaoConfig.c(type);

        popupBeanDaoConfig = daoConfigMap.get(PopupBeanDao.class).clone();
        popupBeanDaoConfig.c(type);

        trackBeanDaoConfig = daoConfigMap.get(TrackBeanDao.class).clone();
        trackBeanDaoConfig.c(type);

        imageBeanDao = new ImageBeanDao(imageBeanDaoConfig, this);
        popupBeanDao = new PopupBeanDao(popupBeanDaoConfig, this);
        trackBeanDao = new TrackBeanDao(trackBeanDaoConfig, this);

        g(ImageBean.class, imageBeanDao);
        g(PopupBean.class, popupBeanDao);
        g(TrackBean.class, trackBeanDao);
    }

    public PopupBeanDao getPopupBeanDao() {
        return popupBeanDao;
    }
}
