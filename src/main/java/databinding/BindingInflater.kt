package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-binding layout and returns its binding. */
object BindingInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
}
