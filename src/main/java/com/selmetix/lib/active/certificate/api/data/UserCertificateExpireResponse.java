/*
 * Network data saying whether to prompt, the days since approval, and a description.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class UserCertificateExpireResponse implements IData {

    public boolean needPrompt;
    public int daysSinceApproval;
    public String description;


}
