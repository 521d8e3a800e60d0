package fragments

import androidx.fragment.app.Fragment

/** Common base of the app's top-level tab screens. */
open class BaseFragment : Fragment()
