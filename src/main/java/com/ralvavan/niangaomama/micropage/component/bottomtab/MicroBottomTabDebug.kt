/*
 * Supplies a hard-coded sample bottom-tab configuration, parsed from an inline JSON string, and a
 * switch that reports whether debug mode is on.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab

import com.dorrotor.base_lib.utils.JSONUtils

object MicroBottomTabDebug {
    /**
     * Parses the literal into a MicroBottomTabBean. The sample has five tabs of type LINK or PAGE.
     * Only the last tab has isHighLight "1", so it is the only one drawn with the highlight image.
     * Its selectBgColor and tabBgColor differ, so selected tabs can be told apart.
     */
    fun debugBean(): MicroBottomTabBean? {
        try {
            return (JSONUtils.parseObject(
                """{
            "tabBgColor":"#FF4F58",
            "microPageDataId":165901,
            "_t":"1601176693501",
            "microPageId":760,
            "trackFloorIndex":"1",
            "trackerAlias":"",
            "selectBgColor":"#99FF00",
            "type":"bottomTabColumn",
            "list":[
                {
                    "image":"https://static.example/c0113abea844c35f3d0dff16c1fc444f-w116_h90.png",
                    "microPageDataId":165901,
                    "data":"http://m.example/page/1549?channelCodeMall=xxx1549",
                    "isHighLight":"0",
                    "pointDesc":"",
                    "title":"",
                    "type":"LINK"
                },
                {
                    "image":"https://static.example/ef994b3f1eeb6c023e30d6034bc85cca-w94_h72.png",
                    "microPageDataId":165901,
                    "data":"1548",
                    "isHighLight":"0",
                    "pointDesc":"",
                    "title":"我是主页",
                    "type":"PAGE"
                },
                {
                    "image":"https://static.example/6b01bbdd3adc3f919b4dd24dc70c6f56-w116_h90.png",
                    "microPageDataId":165901,
                    "data":"1547",
                    "isHighLight":"0",
                    "pointDesc":"",
                    "title":"新用户首页",
                    "type":"PAGE"
                },
                {
                    "image":"https://static.example/5200d9b676e91e28880193304f2b404c-w116_h90.png",
                    "microPageDataId":165901,
                    "data":"http://m.example/page/1545?channelCodeMall=xxx1545",
                    "isHighLight":"0",
                    "pointDesc":"",
                    "title":"",
                    "type":"LINK"
                },
                 {
                    "image":"https://static.example/fb8c924f24c761de968d678ae931f4af-w116_h90.png",
                    "microPageDataId":165901,
                    "data":"https://www.baidu.com/",
                    "isHighLight":"1",
                    "pointDesc":"",
                    "title":"qa测试",
                    "type":"LINK"
                }
            ]
        }""".trimIndent(), MicroBottomTabBean::class.java
            ))
        } catch (e: Exception) {
            // Parse failures are only printed. They are not rethrown.
            e.printStackTrace()
        }
        // This is reached only when parsing threw an exception, so callers must handle a null
        // result.
        return null

    }

    /**
     * The result is a constant. Switching modes means editing this body.
     */
    fun isDebug(): Boolean {
        //一键切换调试模式和正常模式
        return true
    }
}
