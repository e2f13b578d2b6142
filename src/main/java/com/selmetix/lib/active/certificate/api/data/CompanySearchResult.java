package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

/**
 * - name - string - 公司名称
 * - companyCode - string - 机构代码
 */
public class CompanySearchResult implements IData {
    /**
     * One company search match. Every field is null when unset.
     */
    public String name;
    public String creditId;
    public String companyCode;
}
