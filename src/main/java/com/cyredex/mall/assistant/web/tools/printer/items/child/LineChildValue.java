/*
 * Keeps the ordered, mutable list of ITag items that make up one line child; tags are appended one
 * at a time or the whole list is replaced.
 */
package com.cyredex.mall.assistant.web.tools.printer.items.child;

import com.cyredex.mall.assistant.web.tools.printer.items.ITag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineChildValue implements Serializable {
    
    private List<ITag> tagList = new ArrayList<>();

    public List<ITag> getTagList() {
        return tagList;
    }

    public void setTagList(List<ITag> tagList) {
        this.tagList = tagList;
    }

    public void addTag(ITag iTag) {
        tagList.add(iTag);
    }
}
