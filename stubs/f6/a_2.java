// Stand-in for androidx.viewbinding.ViewBinding under an obfuscated name (view-binding runtime not served).
package f6;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
