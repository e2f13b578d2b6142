package app.audio.watchdog

/**
 * Implementations may remove themselves inside onSilenced, because notification iterates a copy.
 */
interface SilenceListener {
  /**
   * Called when the watched recorder's client is silenced.
   */
  fun onSilenced()
}
