// Shim: h.j_2 is androidx.appcompat.app.AppCompatActivity.
package h

typealias j_2 = androidx.appcompat.app.AppCompatActivity
