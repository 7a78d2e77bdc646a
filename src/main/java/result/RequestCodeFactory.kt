/*
 * Supplies random request codes; nextInt's exclusive bound keeps the sum within Int.MAX_VALUE.
 */
package result

import kotlin.random.Random

public object RequestCodeFactory : () -> Int {
    // Random request code in the range 0x10000..Int.MAX_VALUE
    override fun invoke() : Int {
        return Random.nextInt(2147418112) + 65536
    }
}
