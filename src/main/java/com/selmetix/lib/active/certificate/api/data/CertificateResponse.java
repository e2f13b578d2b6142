/*
 * Network data carrying a single application id.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class CertificateResponse implements IData {

    public int applicationId;//申请id

}
