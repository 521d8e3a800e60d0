// Stand-in for Material's internal CheckableGroup (the chip group's selection state).
package checkable

import android.widget.CompoundButton

abstract class CheckGroup {
    abstract val selectionRequired: Boolean
    abstract fun check(button: CompoundButton): Boolean
    abstract fun uncheck(button: CompoundButton, selectionRequired: Boolean): Boolean
    abstract fun dispatchCheckedChanged()
}
