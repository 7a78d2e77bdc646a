/*
 * An eager singleton, so every caller shares one RatingController and dismiss can find the dialog
 * that show stored.
 */
package premium

import rating.RatingController
import utils.BackPressHandler

class RateAppManager private constructor() {
    val ratingController = RatingController()
    val backPressHandler = BackPressHandler

    companion object {
        private val instance = RateAppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
