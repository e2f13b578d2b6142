package app.launcher

/** The start levels that lazy workers are registered under (AppLauncher runs them up to a level). */
internal object LevelRegistry {
    val levels = listOf(0, 1, 2, 3, 4)
}
