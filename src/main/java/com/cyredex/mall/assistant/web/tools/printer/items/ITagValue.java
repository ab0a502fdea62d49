/*
 * Lets a tag store and return one typed value; LineTag uses LineChildValue.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

public interface ITagValue<T> {
    public void setValue(T o);

    public T getValue();
}
