package app.sky.login.strategy

internal interface LoginObserver {
}
