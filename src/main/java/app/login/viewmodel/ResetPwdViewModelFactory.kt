/*
 * Creates a LoginViewModel backed by LoginManager when the requested class is LoginViewModel or
 * one of its supertypes, and throws IllegalArgumentException otherwise.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.session2.LoginManager

internal class ResetPwdViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(LoginManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
