/*
 * Gets and caches the OAID certificate string. requestOaidCert posts to the server, and
 * OaidCallback saves the reply under "OAIDRoot". getCachedOaid reads that saved JSON first, then
 * the bundled "oaid" asset. parseOaidCert pulls the cert out of either source.
 */
package app.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.SpUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.OAIDRoot;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

public abstract class OaidHelper {

	/**
	 * Returns null when neither source yields a cert or when reading the asset throws.
	 */
	public static String getCachedOaid() {

		String oa_json = SpUtils.getDefault().getString("OAIDRoot");
		try {
			String oaidCert = null;
			if (!TextUtils.isEmpty(oa_json)) {
				oaidCert =  parseOaidCert(oa_json);
			}
			// This also covers saved JSON that parses but has no cert, so the asset is tried then
			// too.
			if (TextUtils.isEmpty(oaidCert)) {
				String text = ContactUtil.readAssetText(GyApplication.instance, "oaid");
				oaidCert =  parseOaidCert(text);
			}
			return oaidCert;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for empty input, a null root or content, or any parse exception.
	 */
	public static String parseOaidCert(String json) {
		  try {
			 if (!TextUtils.isEmpty(json)) {
				  OAIDRoot oaidRoot = new Gson().fromJson(json, OAIDRoot.class);
					if (oaidRoot != null && oaidRoot.getJsonContent() != null) {
						return oaidRoot.getJsonContent().getCert();
					}
			  }
		  } catch (Exception e) {
				e.printStackTrace();
		  }
		  return null;
	}

	public static void requestOaidCert() {
		SharedPreferences sp = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
		String oaId = sp.getString("OA_ID", "");
		// The request is skipped when the "is_first_install" preferences already hold a non-empty
		// "OA_ID".
		if (!TextUtils.isEmpty(oaId)) {
			return;
		}
		ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getOaidCert", new String[][]{});
		OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new OaidCallback());
	}

}
