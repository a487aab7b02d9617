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
 * Failure maps to Some(OriginRegion), and Success maps to None whatever Region it holds.
 */
internal object OriginRegionMapper : Func1<Result<Region>, Optional<OriginRegion>> {
    override fun call(t: Result<Region>): Optional<OriginRegion> = when (t) {
        is Success -> None
        is Failure -> Some(OriginRegion)
    }
}
