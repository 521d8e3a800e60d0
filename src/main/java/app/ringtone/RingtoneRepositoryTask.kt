package app.ringtone

import io.pelsalor.superalarm.manager.RingtoneRepository
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body of the ringtone repository, launched in its scope; kind 5 reloads the ringtone
 * lists (after a custom ringtone was added). arity and completion are the lambda's compiled shape.
 */
class RingtoneRepositoryTask(private val arity: Int, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RingtoneRepository.runInIoContext()
    }
}
