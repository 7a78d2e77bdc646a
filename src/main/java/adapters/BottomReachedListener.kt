/*
 * WallpapersAdapter calls it with the last position each time that row binds.
 */
package adapters

/** Told when the list binds its last item. */
interface BottomReachedListener {
    fun onBottomReached(position: Int)
}
