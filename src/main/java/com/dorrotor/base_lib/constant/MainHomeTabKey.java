/*
 * Translates page names sent by the server into the tab keys the client uses. A static initializer
 * fills nameKeyMap when the class is first initialized, and getClientTabKey looks names up in it.
 * defSelectionTabKey returns the home tab key without consulting the map.
 */
package com.dorrotor.base_lib.constant;

import java.util.HashMap;
import java.util.Map;

public class MainHomeTabKey {
    //server返回响应页面名称
    public static final String Server_name_home="index";
    public static final String Server_name_college="college";
    public static final String Server_name_knowledge="knowledge";
    public static final String Server_name_purchased="purchased";
    public static final String Server_name_parentchild="parentChild";
    public static final String Server_name_community="community";
    public static final String Server_name_mall="mall";
    public static final String Server_name_me="my";
    public static final String Server_name_me_micro="myMicro";
    public static final String Server_name_box="box";
    public static final String Server_name_shopcart="shopCart";
    public static final String SERVER_channel = "channel";
    //client使用key,
    public static final String TAB_home="tab_home";
    public static final String TAB_college="tab_college";
    public static final String TAB_college_activity="tab_course_activity";
    public static final String TAB_course="tab_course";
    public static final String TAB_parentchild="tab_parentchild";
    public static final String TAB_community="tab_community";
    public static final String TAB_mall="tab_mall";
    public static final String TAB_me="tab_me";
    public static final String TAB_me_micro="tab_me_micro";
    public static final String TAB_box="tab_box";
    public static final String TAB_shopCart="tab_shopCart";
    public static final String TAB_PARENT_CHANNEL="tab_parentChannel";
    /**
     * Public and mutable: a put or remove from any class changes what getClientTabKey returns
     * everywhere. The twelve entries map distinct server names to distinct tab keys.
     */
    public static Map<String,String> nameKeyMap=new HashMap<>();
    static {
        nameKeyMap.put(Server_name_home,TAB_home);
        nameKeyMap.put(Server_name_college,TAB_college);
        // "knowledge" maps to "tab_course_activity", not to a knowledge tab, and "purchased" maps
        // to "tab_course", so lookups follow these pairs rather than the similar names.
        nameKeyMap.put(Server_name_knowledge,TAB_college_activity);
        nameKeyMap.put(Server_name_purchased,TAB_course);
        nameKeyMap.put(Server_name_parentchild,TAB_parentchild);
        nameKeyMap.put(Server_name_community,TAB_community);
        nameKeyMap.put(Server_name_mall,TAB_mall);
        nameKeyMap.put(Server_name_me,TAB_me);
        nameKeyMap.put(Server_name_me_micro,TAB_me_micro);
        nameKeyMap.put(SERVER_channel,TAB_PARENT_CHANNEL);
        nameKeyMap.put(Server_name_box,TAB_box);
        nameKeyMap.put(Server_name_shopcart,TAB_shopCart);
    }

    /**
     * Exact, case-sensitive HashMap lookup. "index" returns "tab_home", but "Index", an unmapped
     * name or null returns null, so callers must handle a missing tab.
     */
    public static String getClientTabKey(String serverName){
        return nameKeyMap.get(serverName);
    }

    /**
     * Returns "tab_home", the same key that getClientTabKey gives for "index".
     */
    public static String defSelectionTabKey(){
        return TAB_home;
    }
}
