package com.selmetix.midavex.live.search.association.data

import com.selmetix.midavex.network.IData

/**
 * 关联推荐-列表item数据
 */
class AssocBean(
    text: String,
    img: String
) : IData {
    // 标题
    var mText: String = text

    // 图片地址
    var mImage: String = img
}
