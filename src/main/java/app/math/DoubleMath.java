package app.math;

import java.math.RoundingMode;

/**
 * Static helpers for double values that work on the IEEE 754 bit layout; NaN and infinities are
 * never integers or powers of two.
 */
public abstract class DoubleMath {
    static {
        Math.log(2.0);
    }

    /**
     * Returns {@code true} if {@code x} is finite and represents a mathematical integer.
     */
    public static boolean isMathematicalInteger(double x) {
        // Zero is checked apart because Math.getExponent(0.0) is Double.MIN_EXPONENT - 1.
        // Otherwise x is an integer when every fractional significand bit is zero. For example, 52
        // minus the trailing zeros gives the fraction bits in use, which must not exceed the
        // exponent.
        return app.util.ViewBindings.isFinite(x)
            && (x == 0.0
            || (52 - Long.numberOfTrailingZeros(app.util.ViewBindings.getSignificand(x)) <= Math.getExponent(x)));
    }

    /**
     * Returns {@code true} if {@code x} is exactly equal to {@code 2^k} for some finite integer
     * {@code k}.
     */
    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && app.util.ViewBindings.isFinite(x)) {
            long bits = app.util.ViewBindings.getSignificand(x);
            return (bits & (bits - 1L)) == 0L;
        }
        return false;
    }

    /**
     * Returns the base-2 logarithm of {@code x}, rounded up.
     */
    public static int log2(double x) {
        // The mode is always CEILING, so this method always rounds up.
        RoundingMode mode = RoundingMode.CEILING;
        com.bumptech.glide.d_2.z("x must be positive and finite", x > 0.0 && app.util.ViewBindings.isFinite(x));
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) < Double.MIN_EXPONENT) { // x is subnormal
            // Multiplying by 2^52 makes a subnormal normal, so the result is exact. For example,
            // 2^-1074 becomes 2^-1022, giving -1022 - 52 = -1074.
            return log2(x * 4.5035996273704960E15 /* 1L << 52 */) - 52;
        }
        // exponent is the floor of log2(x); adjust it for the rounding mode.
        switch (mode) {
            case UNNECESSARY:
                if (!isPowerOfTwo(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return exponent;
            case FLOOR:
                return exponent;
            case CEILING:
                // For example, 5.0 has exponent 2 and gives 3, while 4.0 gives 2.
                return isPowerOfTwo(x) ? exponent : exponent + 1;
            case DOWN:
                return exponent < 0 & !isPowerOfTwo(x) ? exponent + 1 : exponent;
            case UP:
                return exponent >= 0 & !isPowerOfTwo(x) ? exponent + 1 : exponent;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Scale x into [1, 2) and compare it with sqrt(2).
                double xScaled =
                    Double.longBitsToDouble(
                            (Double.doubleToRawLongBits(x) & 0xfffffffffffffL)
                                | 0x3ff0000000000000L);
                // Squaring avoids computing sqrt(2). For example, 3.0 scales to 1.5, and 2.25 > 2
                // gives exponent + 1 = 2.
                return (xScaled * xScaled > 2.0) ? (exponent + 1) : exponent;
            default:
                throw new AssertionError();
        }

    }
}
