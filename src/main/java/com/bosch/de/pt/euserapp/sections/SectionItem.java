/*
 * Mutable pair of an integer id and a title, reachable both as public fields and through getters
 * and setters.
 */
package com.bosch.de.pt.euserapp.sections;

public class SectionItem
{

    public int    id;
    public String title;

    public SectionItem(int id, String title)
    {
        this.title = title;
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
