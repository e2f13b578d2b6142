package com.selmetix.midavex.meeting.verify.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 企业验证
 */
public class EnterpriseVerifyResult implements IData {
    /**
     * Defaults to false, so verification counts as failed unless set true.
     */
    public boolean matched = false;  // 验证是否通过
}
