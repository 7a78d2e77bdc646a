/*
 * A filter calls show when its result is empty and hide otherwise.
 */
package adapter

/** Shown in place of a list that has no entries left. */
interface ListPlaceholder {
    fun showPlaceHolder()
    fun hidePlaceHolder()
}
