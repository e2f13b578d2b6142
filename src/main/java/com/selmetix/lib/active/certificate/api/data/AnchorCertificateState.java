package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 其中status属性，-1表示审核驳回， -2表示加载错误，10申请，20审核中，50通过
 */
public class AnchorCertificateState implements IData {

    public int anchorId;
    public String displayName;
    public String name;  //姓名
    public String description; // 简介
    public String brief; // 简述
    public String logoObjId; // Logo
    public String instCode;//所属机构
    public String anchorType;//达人身份
    public String email;//邮箱
    public String authPicId; //认证资料图片
    public String rejectReason;//拒绝原因
    /**
     * Compare this with the STATUS_ constants below. The values are sparse (-2, -1, 10, 20, 50),
     * and the negative ones mark failure states.
     */
    public int status;
    public int applicationId;//申请id

    public String realName;//申请时候真实姓名
    public String idCardFrontId;//申请身份证正面照片
    public String idCardBackId;//申请身份证反面照片
    public String idNumber;//申请者身份证号码
    public String licensePicId;//机构营业执照
    public String nameCardId;
    public boolean authorizedEdit;


    public static final int STATUS_REJECT = -1;//已拒绝
    public static final int STATUS_LOAD_ERR = -2;//加载失败
    public static final int STATUS_APPLIED = 10;//已申请
    public static final int STATUS_REVIEWING = 20;//审核中
    public static final int STATUS_PASS = 50;//通过

}
