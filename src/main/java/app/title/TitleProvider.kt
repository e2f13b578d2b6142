package app.title

/**
 * 页面标题提供者接口
 */
interface TitleProvider {
    /**
     * 获取页面标题
     * @return 标题 (CharSequence, so that an Activity's own final getTitle stands for it)
     */
    fun getTitle(): CharSequence = ""
}
