/*
 * Wraps a lambda as a NavigationConfig listener whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda compare equal and can replace one another.
 */
package app.wallpaper.ui

import kotlin.jvm.internal.FunctionAdapter
import navigationui.NavigationConfig

class FunctionWrapper(val function: () -> Any?): NavigationConfig.Listener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return if (other is NavigationConfig.Listener && `other` is FunctionAdapter) {
            val fd = (`other` as FunctionAdapter).getFunctionDelegate()
            function == fd
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
