/*
 * Zips four flows pairwise, so it emits one value per set of four and stops when the shortest flow
 * completes.
 */
package tv.molotov.android.player.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

public fun <T1, T2, T3, T4, R> zip(
    first: Flow<T1>,
    second: Flow<T2>,
    third: Flow<T3>,
    fourth: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R
): Flow<R> {
    return first.zip(second) { t1, t2 ->
        t1 to t2
    }.zip(third) { p1, t3 ->
        Triple(p1.first, p1.second, t3)
    }.zip(fourth) { p1, t4 ->
        transform(p1.first, p1.second, p1.third, t4)
    }
}
