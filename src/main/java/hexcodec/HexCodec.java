/*
 * Converts between ASCII hex text held in byte arrays and raw bytes, and packs decimal ints into
 * BCD by formatting them as zero-padded decimal digits and parsing those digits as hex through
 * hexToBytes. bytesToHex always writes uppercase digits, while hexToBytes and hexCharToNibble
 * accept both cases.
 */
package hexcodec;

public class HexCodec {
    public static byte[] hexToBytes(byte[] bin) {
        String ascii = new String(bin);
        int dln = ascii.length();
        // Odd-length input gets a leading '0' so every output byte has two digits, e.g. "ABC"
        // becomes "0ABC" and then {0x0A, 0xBC}; empty input gives a zero-length array.
        if (dln % 2 != 0) {
            ascii = "0" + ascii;
            dln = ascii.length();
        }
        byte[] bout = new byte[(dln >= 2 ? dln / 2 : dln)];
        byte[] bstr = ascii.getBytes();
        for (int i = 0; i < ((ascii.length() / 2) * 2) / 2; i++) {
            int nib1 = bstr[i * 2];
            // Lowercase and uppercase letters map to 10 upward; any other character is treated as
            // a decimal digit by subtracting '0', with no range check.
            if (nib1 < 97 || nib1 > 122) {
                if (nib1 < 65 || nib1 > 90) {
                    nib1 -= 48;
                } else {
                    nib1 = (nib1 - 65) +10;
                }
            } else {
                nib1 = (nib1 -97) +10;
            }
            int nib2 = bstr[(i * 2) +1];
            if (nib2 < 97 || nib2 > 122) {
                if (nib2 < 65 || nib2 > 90) {
                    nib2 -= 48;
                } else {
                	nib2 = (nib2 -65) +10;
                }
            } else {
            	nib2 = (nib2- 97) +10;
            }
            bout[i] = (byte) ((nib1 << 4) + nib2);
        }
        return bout;
    }
    
    public static byte[] bytesToHex(byte[] bin) {
        StringBuffer strBuf = new StringBuffer(bin.length * 2);
        for (int i = 0; i < bin.length; i++) {
            // Masking before the shift keeps sign extension out, so 0xAB gives high nibble 10
            // ('A') and low nibble 11 ('B').
            int highNibble = (byte) ((bin[i] & 0xf0) >>> 4);
            int lowNibble = (byte) (bin[i] & 0x0f);
            
            if (highNibble >= 10 && highNibble <= 15) {
            	highNibble -= 10;
                highNibble = (byte) ('A' + (byte) highNibble);
            } else {
            	highNibble += 48;
            }
            
            if (lowNibble >= 10 && lowNibble <= 15) {
            	lowNibble -= 10;
                lowNibble = (byte) ('A' + (byte) lowNibble);
            } else {
            	lowNibble += 48;
            }
            strBuf.append(String.format("%c", highNibble));
            strBuf.append(String.format("%c", lowNibble));
        }
        return strBuf.toString().getBytes();
    }
    
    public static int bytesToInt(byte[] mbyte) {
    	String resultStr = "";
    	// Each byte becomes two uppercase hex digits and the joined text is parsed as a decimal
    	// int, e.g. {0x12, 0x34} gives "1234" and then 1234; a byte such as 0x1A puts a letter in
    	// the text and parsing throws NumberFormatException.
    	for (int i=0; i < mbyte.length; i++) {
    		resultStr += String.format("%02X", mbyte[i]);
    	}
    	return Integer.valueOf(resultStr);
    }

    public static byte intToBcdByte(int in) {
        // Only the first byte is returned: 42 gives 0x42, but 123 becomes "0123" and then {0x01,
        // 0x23}, so 0x01 is returned.
        byte[] result = hexToBytes(String.format("%02d", in).getBytes());
        return result[0];
    }

    /**
     * Characters ':' to '?' are shifted up to 'A' to 'F', so ':' maps to 0x0A and '?' to 0x0F.
     * Both cases of A–F are accepted.
     */
    public static byte hexCharToNibble(byte hexChar) {
        if (hexChar > 57 && hexChar <= 63) {
            hexChar = (byte) (hexChar + 7);
        }
        // A character found in neither alphabet makes the lowercase lookup return -1.
        byte index = (byte) "0123456789ABCDEF".indexOf(hexChar);
        if (index == -1) {
            return (byte) "0123456789abcdef".indexOf(hexChar);
        }
        return index;
    }

    public static byte[] intToBcd(int in) {
        // Four digits fill two BCD bytes, e.g. 1234 gives {0x12, 0x34}; above 9999 the output
        // grows, so 12345 gives three bytes.
        return hexToBytes(String.format("%04d", in).getBytes());
    }
}
