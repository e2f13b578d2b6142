package app.guide

/**
 * Whether a new-feature guide has been put on screen in this process. GuideController marks it
 * when it starts showing one.
 */
class GuideState private constructor() {

    @Volatile
    var guideShown = false
        private set

    fun onGuideShow() {
        guideShown = true
    }

    companion object {
        @JvmStatic
        val instance = GuideState()
    }
}
