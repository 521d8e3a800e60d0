// Shim: a Markwon Prop<Boolean> made by name (Prop's constructor is package-private).
package io.noties.markwon

class BooleanProp(name: String) : Prop<Boolean>(name)
