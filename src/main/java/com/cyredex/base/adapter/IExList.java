package com.cyredex.base.adapter;

import java.util.List;

/**
 * A group of an expandable list holding its children.
 */
public interface IExList<C> {
    /**
     * Children of this group, indexed by child position.
     */
    List<C> getList();

    void setList(List<C> list);
}
