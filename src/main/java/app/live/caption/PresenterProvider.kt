package app.live.caption

/**
 * Exposes a LivePresenter through presenter2 to whoever holds this provider.
 */
interface PresenterProvider {
    val presenter2: LivePresenter
}
