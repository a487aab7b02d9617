package elrilin.tripgo.routing

import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.elrilin.android.common.model.Region
import result.Failure
import result.Result
import result.Success
import rx.functions.Func1

/**
 * Failure maps to Some(DestinationRegion), and Success maps to None whatever Region it holds.
 */
internal object DestinationRegionMapper : Func1<Result<Region>, Optional<DestinationRegion>> {
    override fun call(t: Result<Region>): Optional<DestinationRegion> = when (t) {
        is Success -> None
        is Failure -> Some(DestinationRegion)
    }
}
