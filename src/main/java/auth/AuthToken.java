/*
 * Holds one token string; equality, hash and the toString text all depend only on that field.
 */
package auth;

import com.google.android.gms.common.internal.k0_2;

import java.util.Arrays;

import common.ToStringHelper;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken) obj;
        // Any object that is not an AuthToken, null included, is unequal; otherwise the token
        // comparison is left to k0_2.m.
        return k0_2.m(this.token, other.token);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the token's hash, or 31 when the token is
        // null.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.token, "token");
        return helper.toString();
    }
}
