/*
 * One selectable login method: its names, its icon resources for white and black themes, its type
 * key and its display order.
 */
package login.config

class LoginTypeItem {
    public var nameCn: String = "";
    public var nameEn: String = "";

    @JvmField public var iconIdWhite = 0;

    @JvmField public var iconIdBlack = 0;
    @JvmField public var type: Int = 0;

    //相对于map，增加顺序标记
    @JvmField public var index = 0;

    /**
     * nameEn and iconIdBlack are not included in the output.
     */
    override fun toString(): String {
        return StringBuilder("@")
            .append("LoginTypeItem:")
            .append("nameCn=").append(nameCn)
            .append(", iconIdWhite=").append(iconIdWhite)
            .append(", type=").append(type)
            .append(", index=").append(index)
            .toString()
    }
}
