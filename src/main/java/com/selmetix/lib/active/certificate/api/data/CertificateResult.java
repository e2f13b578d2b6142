/*
 * Network result made of a code, a message and a type.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class CertificateResult implements IData {

    public int code;
    public String msg;
    public String type;

    /**
     * 返回code为-1的空结果
     */
    public static CertificateResult clear(){
        // A new result starts with code 0, so this sets -1 to mark it empty; msg and type stay
        // null.
        CertificateResult result = new CertificateResult();
        result.code = -1;
        return result;
    }

}
