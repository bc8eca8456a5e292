/*
 * Converts between bytes and standard Base64 text using a 65-character alphabet, where index 64 is
 * the '=' pad. A static table filled once at class load maps each byte value back to its 6-bit
 * digit and marks all other bytes as invalid. decode sizes its output from the input length and
 * trailing pads, then collects 6-bit digits into bytes. encode and encodeToChars share the same
 * three-bytes-to-four-symbols loop and differ only in whether they return bytes or chars.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class Base64Utils {
    /**
     * Positions 0 to 63 are the Base64 digits and position 64 is the '=' written for missing input
     * bytes.
     */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            // Every entry starts as 0xff, which reads as -1 once stored as a byte, so '=',
            // whitespace and any other non-alphabet byte are later skipped by decode.
            decodeTable[i] = (byte) 0xff;
        }

        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i + 26 - 'a');
        }

        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i + 52 - '0');
        }

        decodeTable['+'] = (byte) 62;
        decodeTable['/'] = (byte) 63;
    }

    public static byte[] decode(byte[] encode) {
        // Expected size is three bytes per four-symbol group, minus one for each trailing '='. For
        // an 8-symbol input ending in "==", (8+3)/4*3 = 6, less 2 gives 4.
        int outLen = ((encode.length + 3) / 4) * 3;
        if (encode.length > 0 && encode[encode.length - 1] == '=') {
            --outLen;
        }
        if (encode.length > 1 && encode[encode.length - 2] == '=') {
            --outLen;
        }
        int buffer = 0;
        int bufferLen = 0;
        int outIndex = 0;
        byte[] out = new byte[outLen];
        for (int i = 0; i < encode.length; i++) {
            // Masking with 0xff keeps negative bytes from producing a negative table index.
            byte value = decodeTable[encode[i] & 0xff];
            if (value < 0) {
                continue;
            }
            // Each valid symbol adds 6 bits. Once 8 or more are pending, the top 8 are emitted and
            // the rest wait. Six digits give 36 bits, so four bytes come out and 4 bits are left
            // over. Bits pushed out of the int are already used.
            buffer = (buffer << 6) | value;
            bufferLen += 6;
            if (bufferLen >= 8) {
                bufferLen -= 8;
                out[outIndex++] = (byte) ((buffer >> bufferLen) & 0xff);
            }
        }

        // The size is computed from the raw input length, so skipped characters, or unpadded input
        // whose length is not a multiple of four, make the count differ and land here.
        if (outIndex != out.length) {
            throw new RuntimeException("miscalculated data length!");
        }
        return out;
    }

    public static char[] encodeToChars(byte[] in) {
        int iLen = in.length;
        // Each group of up to three input bytes becomes four symbols. For example, 4 bytes give
        // (4+2)/3*4 = 8 symbols.
        int oDataLen = ((iLen + 2) / 3) * 4;
        char[] out = new char[oDataLen];

        for (int ip = 0, op = 0; ip < iLen; ) {
            int i0 = in[ip++] & 0xff;
            boolean hasI1 = ip < iLen;
            int i1 = hasI1 ? in[ip++] & 0xff : 0;
            boolean hasI2 = ip < iLen;
            int i2 = hasI2 ? in[ip++] & 0xff : 0;

            // Packs up to three bytes into 24 bits, with absent bytes as zero. The four 6-bit
            // fields are then read from the low end upward.
            int bits = (i0 << 16) | (i1 << 8) | i2;

            int o3 = bits & 0x3F;
            bits >>= 6;
            int o2 = bits & 0x3F;
            bits >>= 6;
            int o1 = bits & 0x3F;
            bits >>= 6;
            int o0 = bits & 0x3F;

            // missing input bytes are written as '=' padding
            char o30 = hasI2 ? alphabet[o3] : alphabet[64];
            char o20 = hasI1 ? alphabet[o2] : alphabet[64];
            char o10 = alphabet[o1];
            char o00 = alphabet[o0];

            out[op++] = o00;
            out[op++] = o10;
            out[op++] = o20;
            out[op++] = o30;
        }

        return out;
    }

    /**
     * Same algorithm as encodeToChars, but each symbol is stored as an ASCII byte.
     */
    public static byte[] encode(byte[] in) {
        int iLen = in.length;
        int oDataLen = ((iLen + 2) / 3) * 4;
        byte[] out = new byte[oDataLen];
        for (int ip = 0, op = 0; ip < iLen; ) {
            int i0 = in[ip++] & 0xff;
            boolean hasI1 = ip < iLen;
            int i1 = hasI1 ? in[ip++] & 0xff : 0;
            boolean hasI2 = ip < iLen;
            int i2 = hasI2 ? in[ip++] & 0xff : 0;

            int bits = (i0 << 16) | (i1 << 8) | i2;

            int o3 = bits & 0x3F;
            bits >>= 6;
            int o2 = bits & 0x3F;
            bits >>= 6;
            int o1 = bits & 0x3F;
            bits >>= 6;
            int o0 = bits & 0x3F;

            // missing input bytes are written as '=' padding
            byte o30 = hasI2 ? (byte) alphabet[o3] : (byte) alphabet[64];
            byte o20 = hasI1 ? (byte) alphabet[o2] : (byte) alphabet[64];
            byte o10 = (byte) alphabet[o1];
            byte o00 = (byte) alphabet[o0];

            out[op++] = o00;
            out[op++] = o10;
            out[op++] = o20;
            out[op++] = o30;

        }
        return out;
    }
}
