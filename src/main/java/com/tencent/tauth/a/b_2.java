package com.tencent.tauth.a;

/**
 * <p>
 * <strong>一个Action对象的工厂，根据不同的ActionName将Action对象生成后抛出</strong>
 * </p>
 */
public class b_2 {
    
    /**
     * 根据actionName生成相应的action对象
     * 
     * @param actionName
     *            Action的名称
     * @return action
     */
    public static a a( String actionName ) {
        // Stays null for any name other than the one matched below, so callers get null for
        // unknown names.
        a action = null;
        // Case-insensitive, so "ACTION_AUTH" also matches.
        if ("action_auth".equalsIgnoreCase(actionName)) {
            action = new c_2();
        }
        return action;
    }
}
