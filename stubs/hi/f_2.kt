// Shim: hi.f_2 is io.noties.markwon.Prop (a render property key), here one holding a Boolean.
package hi

typealias f_2 = io.noties.markwon.BooleanProp
