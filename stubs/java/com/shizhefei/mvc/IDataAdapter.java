/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: the adapter side that receives each loaded page.
 */
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
