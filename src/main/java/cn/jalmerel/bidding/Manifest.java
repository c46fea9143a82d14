/*
 * Holds the app's JPush message permission name as a string constant.
 */
package cn.jalmerel.bidding;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送要求的权限
     */
    public static final String JPUSH_MESSAGE = "cn.jalmerel.bidding.permission.JPUSH_MESSAGE";
  }
}
