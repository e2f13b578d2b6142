package app.kit.base.common.text

/**
 * The digit and unit tables that number the AI summary's sections: Chinese numerals (一 .. 九 with
 * the place units up to 万) and Roman numerals (values in descending order, each with its symbol).
 */
object NumeralTables {
    @JvmField
    val CHINESE_DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九")

    @JvmField
    val CHINESE_PLACE_UNITS = arrayOf("", "十", "百", "千", "万")

    @JvmField
    val ROMAN_VALUES = longArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)

    @JvmField
    val ROMAN_SYMBOLS = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")
}
