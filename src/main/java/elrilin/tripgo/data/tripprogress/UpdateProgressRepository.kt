/*
 * Submits location samples to a trip's progress URL. The samples become DTOs inside an
 * UpdateProgressBody, which UpdateProgressApi POSTs. The Void reply is mapped to Unit, toTry turns
 * the stream into Results, and each Result is logged with the URL as it passes through.
 */
package elrilin.tripgo.data.tripprogress

import result.Failure
import result.Result
import result.Success
import result.toTry
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import elrilin.tripgo.upload.WorkSubmitter
import elrilin.tripgo.location.LocationSample

/**
 * A repository that submits location samples to a trip's progress URL.
 */
class UpdateProgressRepository(private val api: UpdateProgressApi) : WorkSubmitter {

  override fun submit(progressUrl: String, samples: List<LocationSample>): Observable<Result<Unit>> {
    val samplesDto = samples.map { it.toLocationSampleDto() }
    val requestBody = UpdateProgressBody.builder().setSamples(samplesDto).build()
    return api.execute(progressUrl, requestBody)
        .map(ToUnitMapper)
        .toTry()
        .doOnNext(ProgressResultLogger(progressUrl))
  }

  /**
   * Discards the Void reply, giving the stream the Unit type that Result<Unit> needs.
   */
  private object ToUnitMapper : Func1<Void, Unit> {
    override fun call(v: Void?) {
      // Intentionally empty
    }
  }

  private class ProgressResultLogger(private val progressUrl: String) : Action1<Result<Unit>> {

    override fun call(result: Result<Unit>) {
      logResult(result)
    }

    private fun logResult(result: Result<Unit>) {
      // A Success is logged at info level, and a Failure logs its error at error level.
      when(result) {
        is Success -> timber.log.Timber.i("Executed $progressUrl")
        is Failure -> timber.log.Timber.e(result.error, "Error executing $progressUrl")
      }
    }
  }
}
