package fragments

/** What a fragment is attached to: its host activity (null before attach). */
class FragmentHost(@JvmField val activity: HostActivity?)
