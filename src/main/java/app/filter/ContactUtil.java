/*
 * Supplies the customer-service contact list. It checks three sources in order: a cached copy in
 * preferences, then a bundled asset, then a server request. getContactList returns the first
 * usable list. Whenever the asset is stale, missing or unreadable, it also starts
 * fetchClientContact, whose response goes to ContactRootCallback. readAssetText is shared with
 * OaidHelper.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;

import app.util.ListUtils;
import app.util.SpUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.ContactPageContent;
import cn.jalmerel.bidding.bean.user.ContactRoot;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ContactUtil {


  /**
   * 获取新联系方式
   */
  public static void fetchClientContact() {
    // The request carries an empty parameter array.
    ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/GetClientTelAndQQNew", new String[][]{});
    // The "getClientUrl" tag is attached to this request in OkHttpUtils. The call returns at once
    // and the result is handled later by ContactRootCallback.
    OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag("getClientUrl").build().execute(new ContactRootCallback());
  }

  /**
   * Never returns null from its own branches. Cache misses fall through to the asset, and failures
   * yield an empty list while a fetch runs in the background.
   */
  public static List<ContactPageContent> getContactList() {

    // The cache is used only when it is fresh and non-empty. A null or empty list falls through to
    // the asset.
    List<ContactPageContent> list = getCachedContacts();
    if (list != null && list.size() > 0) {
      return list;
    }

    try {

      String json = readAssetText(GyApplication.instance, "customerService");

      if (!TextUtils.isEmpty(json)) {
        //本地资源联系人数据
        ContactRoot contactRoot = new Gson().fromJson(json, ContactRoot.class);
        if (contactRoot != null) {
          //本地资源联系人已过期时重新请求联系方式
          if (!ListUtils.isWithinFifteenDays(contactRoot.getResponseTime())) {
            fetchClientContact();
          }
          return contactRoot.getPageContent();
        } else {
          fetchClientContact();
          return new ArrayList<>();
        }

      } else {
        fetchClientContact();
        return new ArrayList<>();
      }

    } catch (Exception e) {
      // A missing asset makes readAssetText throw IOException. Bad JSON makes Gson throw. Both
      // land here, and the code ends with an empty list.
      fetchClientContact();
      e.printStackTrace();
    }
    return new ArrayList<>();
  }


  /**
   * 获取本地缓存中未过期的联系人，没有的话返回 null
   */
  public static List<ContactPageContent> getCachedContacts() {

    // "ContactRootData" is the preference key that this method reads the cached contact JSON from.
    String con_json = SpUtils.getDefault().getString("ContactRootData");

    if (!TextUtils.isEmpty(con_json)) {
      try {
        //本地缓存的联系人数据
        ContactRoot localRoot = new Gson().fromJson(con_json, ContactRoot.class);
        if (localRoot != null) {
          // A parsed root whose response time fails the freshness check counts as absent, so null
          // is returned.
          boolean tag = ListUtils.isWithinFifteenDays(localRoot.getResponseTime());
          if (tag) {
            return localRoot.getPageContent();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }


  /**
   * Returns null when the context or asset name is null. A missing asset throws IOException to the
   * caller.
   */
  public static String readAssetText(Context context, String str) throws IOException {
    if (context == null || str == null) {
      return null;
    }
    InputStream inputStream = context.getAssets().open(str);
    ByteArrayOutputStream bout = new ByteArrayOutputStream();

    // Copies the stream in 1024-byte chunks until read returns -1.
    byte[] buff = new byte[1024];
    int byteCount;
    while ((byteCount = inputStream.read(buff)) != -1) {
      bout.write(buff, 0, byteCount);
    }
    bout.close();
    inputStream.close();
    // The bytes are decoded with the platform default charset.
    return bout.toString();
  }
}
