package app.sky.session.login.data

import app.login.state.LoginSettings

/** Login settings of the app's own kind, which SkyProcessor.wrapStrategy wraps before a login. */
open class CustomStrategy : LoginSettings()
