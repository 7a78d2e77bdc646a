// Stand-in for androidx.recyclerview's DefaultItemAnimator (served only as an AAR): items appear as they are.
package androidx.recyclerview.widget;

/**
 * Empty, so nothing animates, unlike the library's fade and move animations.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
