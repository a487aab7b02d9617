package elrilin.tripgo.routing

import com.common.optional.a_2
import com.common.optional.b_2
import com.common.optional.d_2
import com.elrilin.android.common.model.Region
import result.Failure
import result.Result
import result.Success
import rx.functions.Func1

/**
 * Failure maps to d_2(DestinationRegion), and Success maps to a_2 whatever Region it holds.
 */
internal object DestinationRegionMapper : Func1<Result<Region>, b_2<DestinationRegion>> {
    override fun call(t: Result<Region>): b_2<DestinationRegion> = when (t) {
        is Success -> a_2
        is Failure -> d_2(DestinationRegion)
    }
}
