/*
 * Mutable holder pairing a title with a list of SectionItem entries. The constructor stores the
 * list reference as passed, so the caller and the section share one list.
 */
package com.bosch.de.pt.euserapp.sections;

import java.util.List;

public class Section
{

    public List<SectionItem> items;
    public String            title;

    public Section(String title, List<SectionItem> items)
    {

        this.title = title;
        this.items = items;
    }

    public List<SectionItem> getItems()
    {
        return items;
    }

    public String getTitle()
    {
        return title;
    }

    public void setItems(List<SectionItem> items)
    {
        this.items = items;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
