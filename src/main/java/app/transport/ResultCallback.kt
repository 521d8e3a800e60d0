package app.transport

import androidx.activity.result.ActivityResultCallback

/** A result that needs no handling: the screen re-reads its state when it resumes. */
class ResultCallback(private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = Unit
}
