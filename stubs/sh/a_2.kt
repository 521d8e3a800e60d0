// Stands in for ML Kit's image labeler: its detector and executor.
package sh

import java.util.concurrent.Executor

class a_2(@JvmField val detector: gh.f_2, @JvmField val executor: Executor)
