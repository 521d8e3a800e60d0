/*
 * Gives app.views.AnimatedView a second name in this package.
 */
package v2

typealias AnimatedView = app.views.AnimatedView
