/*
 * Builds the standard Base64 alphabet and its inverse once, when the class loads. encodeTable maps
 * values 0 to 63 to characters, and decodeTable maps an ASCII code back to its value.
 */
package base64;

public abstract class Base64Tables {
    public static final char[] encodeTable;
    public static final byte[] decodeTable;

    static {
        int i = 0;
        char[] cArr = new char[64];
        encodeTable = cArr;

        int i2 = 0;
        int i3 = 65;
        // Fills indices in order: A to Z take 0 to 25, a to z take 26 to 51 and 0 to 9 take 52 to
        // 61, so '+' lands at 62 and '/' at 63.
        while (i3 <= 90) {
            cArr[i2] = (char) i3;
            i3 = (char) (i3 + 1);
            i2++;
        }
        int i4 = 97;
        while (i4 <= 122) {
            cArr[i2] = (char) i4;
            i4 = (char) (i4 + 1);
            i2++;
        }
        int i5 = 48;
        while (i5 <= 57) {
            cArr[i2] = (char) i5;
            i5 = (char) (i5 + 1);
            i2++;
        }
        cArr[i2] = '+';
        cArr[i2 + 1] = '/';
        // Every code is first set to -1, meaning "not in the alphabet", then each alphabet
        // character is overwritten with its index; for example, decodeTable['a'] becomes 26.
        decodeTable = new byte[128];
        int i6 = 0;
        while (true) {
            byte[] bArr = decodeTable;
            if (i6 >= bArr.length) {
                break;
            }
            bArr[i6] = -1;
            i6++;
        }
        while (i < 64) {
            decodeTable[encodeTable[i]] = (byte) i;
            i++;
        }
    }
}
