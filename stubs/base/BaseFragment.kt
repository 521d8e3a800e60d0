// Stands in for androidx.fragment.app.Fragment (see fragment.BaseFragment).
package base

typealias BaseFragment = fragment.BaseFragment
