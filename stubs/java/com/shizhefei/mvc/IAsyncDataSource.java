/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: a data source that loads pages asynchronously and answers through the ResponseSender.
 */
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {

    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}
