// Stand-in for kotlin.Lazy as the obfuscated code calls it (getValue()).
package kl;

public interface d_2 {
    Object getValue();
}
