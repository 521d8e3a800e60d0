package connection

/** The input connection the editor's own base class creates. */
typealias DelegatingInputConnection = android.view.inputmethod.InputConnection
