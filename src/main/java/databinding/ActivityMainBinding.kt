/*
 * Holds the main screen's views: the root, the shimmer banner ad, the content container, the
 * navigation host and the bottom navigation bar.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zipoapps.ads.PhShimmerBannerAdView

class ActivityMainBinding(
    val root: ConstraintLayout,
    val banner: PhShimmerBannerAdView,
    val container: ConstraintLayout,
    val navHostFragmentActivityMain: FragmentContainerView,
    val navView: BottomNavigationView
)
