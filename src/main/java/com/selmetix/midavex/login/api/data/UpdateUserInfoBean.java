/*
 * Holds user profile fields: a numeric id, a name, an email, and small and large icon URLs, each
 * behind a plain getter and setter that store values as given with no checks. Fields that are
 * never set stay null, and id stays 0.
 */
package com.selmetix.midavex.login.api.data;

import com.selmetix.midavex.network.IData;

public class UpdateUserInfoBean implements IData
{
    private int id;
    private String name;
    private String smallIconURL;
    private String largeIconURL;
    private String email;

    public String getEmail()
    {
        return email;
    }

    public int getId()
    {
        return id;
    }

    public String getLargeIconURL()
    {
        return largeIconURL;
    }

    public String getName()
    {
        return name;
    }

    public String getSmallIconURL()
    {
        return smallIconURL;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLargeIconURL(String largeIconURL)
    {
        this.largeIconURL = largeIconURL;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSmallIconURL(String smallIconURL)
    {
        this.smallIconURL = smallIconURL;
    }

}
