package com.alnetix.game.gj.tool;

/**
 * Standard reflected CRC-32 with polynomial 0xEDB88320, the same as java.util.zip.CRC32.
 */
final class CRCUtil {

	private static int[] crc_table;
	
	/**
	 * Returns the CRC-32 value for a portion of a byte array.
	 *
	 * @param buf - Byte array
	 * @param off - The offset within buf to start the CRC
	 * @param len - The number of bytes included in the CRC
	 * @return The CRC-32 value
 	*/

	static int checksum(byte[] buf, int off, int len) {
		// The final inversion completes the standard CRC-32, e.g. "123456789" gives 0xCBF43926.
		return ~update_crc(buf, off, len);
	}


	/**
	 * Create a 256-element crc lookup table
	 */

	private static void make_crc_table() {
		// Built lazily without locking; concurrent first callers may each build an identical
		// table.
		crc_table = new int[256];
		for (int n=0; n<256; n++) {
			int c = n;
		    for (int k=0; k<8; k++) {
		    	if ((c & 1) == 1) {
		    		c = 0xEDB88320 ^ (c >>> 1);
		    	} else {
		    		c = c >>> 1;
		    	}
		    }
		    crc_table[n] = c;
		}
	}
	
	/**
	 * Update a CRC
	 * @return The new CRC value
	 */
	private static int update_crc(byte[] buf, int off, int len) {
		// CRC-32 starts with all bits set.
		int c = 0xFFFFFFFF;


		if (crc_table == null) {
			make_crc_table();
		}

		for (int n = off; n < len + off; n++) {
			// Masking with 0xFF undoes sign extension of negative bytes before indexing the table.
			c = crc_table[(c ^ buf[n]) & 0xFF] ^ (c >>> 8);
		}

		return c;
	}

}
