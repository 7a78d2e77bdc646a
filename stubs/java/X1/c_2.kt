// Stand-in for an image library's load target: a(resource) when loaded, e(placeholder) when
// cleared, h(errorDrawable) when the load failed.
package X1

import android.graphics.drawable.Drawable

abstract class c_2<T> {
    abstract fun a(resource: T)
    abstract fun e(placeholder: Drawable?)
    abstract fun h(errorDrawable: Drawable?)
}
