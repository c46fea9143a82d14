/*
 * Declares a JPush common service subclass with no added members.
 */
package cn.jalmerel.bidding.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
