/*
 * Handles the OAID certificate response by saving the whole body as JSON.
 */
package app.filter;

import app.net.callback2.NetCallback;

import app.util.SpUtils;

import cn.jalmerel.bidding.bean.common.OAIDRoot;

import com.google.gson.Gson;

public class OaidCallback extends NetCallback<OAIDRoot> {

  @Override
  public void onSuccess(OAIDRoot body, int responseCount) {
    try {
      String json = new Gson().toJson(body);
      // Stored under "OAIDRoot". OaidHelper.getCachedOaid reads this key before falling back to
      // the bundled asset.
      SpUtils.getDefault().putString("OAIDRoot", json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFail(String msg) {

  }
}
