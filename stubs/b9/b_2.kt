// Stand-in for Firebase Remote Config's activation continuation: nothing is fetched, so nothing is activated.
package b9

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class b_2(val owner: Any?, val first: Task<*>, val second: Task<*>, val kind: Int) : Continuation<List<Task<*>>, Task<Boolean>> {
    override fun then(task: Task<List<Task<*>>>): Task<Boolean> = Tasks.forResult(false)
}
