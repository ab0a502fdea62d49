/*
 * A titled group of device rows, exposed through IExList for the expandable list. BT_GROUP_PAIRED
 * and BT_GROUP_AVAILABLE are the titles that the controller and the view holders compare against
 * to tell the two groups apart.
 */
package com.cyredex.mall.assistant.web.tools.bt.bean;

import com.cyredex.base.adapter.IExList;

import java.io.Serializable;
import java.util.List;

public class BtGroupBean implements IExList<BtChildBean>, Serializable {

    public static final String BT_GROUP_PAIRED = "已配对设备";
    public static final String BT_GROUP_AVAILABLE = "可用设备";
    private String title;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private List<BtChildBean> item;

    @Override
    public List<BtChildBean> getList() {
        return item;
    }

    /**
     * Takes a raw List and keeps the reference without copying, so later changes to that list show
     * up in the group.
     */
    @Override
    public void setList(List list) {
        this.item = list;
    }
}
