package app.sky.session

import app.login.state.LoginSettings
import app.sky.session.login.data.CustomStrategy

/** A CustomStrategy put in place of the login settings by SkyProcessor.wrapStrategy. */
class WrappedStrategy(val strategy: CustomStrategy) : LoginSettings()
