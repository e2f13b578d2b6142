package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.midavex.network.IData;

/**
 * realName - string - 审核时候用于校验真实身份的姓名
 * idCardFrontId - string - 申请者身份证正面照片
 * idCardBackId - string - 申请者身份证反面照片
 * idNumber - string - 申请者身份证号码
 * licensePicId - string - 机构营业执照
 * nameCardId - string - 机构名片照片
 * authPicId - string - 申请达人认证额外资料
 * <p>
 * description - string - 个人，机构的介绍
 * brief - string - 个人，机构的简单介绍
 * logoObjId - string - 头像照片
 * email - string - 个人，机构的对外联系邮箱
 * displayName - string - 个人，机构的对外显示名称
 * name - string - 机构名称
 * instCode - string - 机构代码
 *
 */
public class CertificateParams implements IData {

    /**
     * This is an AnchorType object, while AnchorCertificateState.anchorType is a String.
     */
    public AnchorType anchorType;
    public int anchorId ;

    /**
     * The fields from realName to authPicId are review material. The fields from description
     * onward are public profile data, named like the fields in AnchorCertificateState.
     */
    public String realName;
    public String idCardFrontId;
    public String idCardBackId;
    public String idNumber;
    public String licensePicId;
    public String nameCardId;
    public String authPicId;

    public String description;
    public String brief;
    public String logoObjId;
    public String email;
    public String displayName;
    public String name;
    public String instCode;
}
