// Stands in for androidx.fragment.app.Fragment (see fragment.BaseFragment).
package t2

typealias BaseFragment = fragment.BaseFragment
