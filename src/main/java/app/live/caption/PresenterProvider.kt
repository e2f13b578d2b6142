package app.live.caption

/**
 * Exposes a LivePresenter through livePresenter to whoever holds this provider.
 */
interface PresenterProvider {
    val livePresenter: LivePresenter
}
