package app.datasource;

import com.shizhefei.mvc.ILoadViewFactory;

/**
 * Load view factory set on MVCHelper by the subscribe and monitor screens: VaryLoadView for the
 * content states and LoadMoreFootView for the list footer.
 */
public class DensityUtils implements ILoadViewFactory {

    @Override
    public ILoadView madeLoadView() {
        return new VaryLoadView();
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreFootView();
    }
}
