// Shim: m.l_2 is AppCompat's MenuBuilder.
package m

typealias l_2 = androidx.appcompat.view.menu.MenuBuilder
