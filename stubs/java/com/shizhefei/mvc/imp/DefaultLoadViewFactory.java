/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: the default load-view factory. Its views are those of the fork's CompanyLoadViewFactory,
 * which the app sources carry in this package; LoadViewHelper keeps the public VaryViewHelper the app
 * reads (the current empty view).
 */
package com.shizhefei.mvc.imp;

public class DefaultLoadViewFactory extends CompanyLoadViewFactory {

    @Override
    public ILoadView madeLoadView() {
        return new LoadViewHelper();
    }

    public static class LoadViewHelper extends CompanyLoadViewFactory.LoadViewHelper {
    }
}
