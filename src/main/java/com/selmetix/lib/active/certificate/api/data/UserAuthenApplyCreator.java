/*
 * Plain network data holding a name-card URL and a person's name, title and company.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class UserAuthenApplyCreator implements IData {
    public String namecardUrl;
    public String name;
    public String title;
    public String company;
}
