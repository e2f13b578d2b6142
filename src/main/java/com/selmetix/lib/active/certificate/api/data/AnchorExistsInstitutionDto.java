/*
 * Plain network data describing an institution: identifiers, names, logo, administrator contact,
 * creation time, and flags for which live, meeting and management features it allows or limits.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class AnchorExistsInstitutionDto implements IData {
    public int id;
    public String companyId;
    public String name;//firmname
    public String nameEn;
    public String description;
    public String alias;
    public String windCode;
    public String category;
    public String logo;//机构logo
    public boolean liveAllowed;
    public boolean liveNumLimited;
    public boolean meetingAllowed;
    public boolean meetingNumLimited;
    public boolean nameListMgtAllowed;
    public boolean liveMgtAllowed;
    public int adminId;
    public String adminName;
    public String adminMobile;//管理员联系方式
    public String createTime;//创建时间

}
