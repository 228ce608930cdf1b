package com.sytevia.cup.util;

import com.sytevia.cup.Constant;
import com.sytevia.cup.bean.BLEScanInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The cup protocol's fields (big-endian: 4-byte ints, 2-byte words) and its scan record.
 */
public class TimeUtils {

	/**
	 * Most significant byte first: 0x01020304 is written as 01 02 03 04.
	 */
	public static void intToBytes(int value, byte[] data, int offset) {
		data[offset] = (byte) (value >> 24);
		data[offset + 1] = (byte) (value >> 16);
		data[offset + 2] = (byte) (value >> 8);
		data[offset + 3] = (byte) value;
	}

	public static int bytesToInt(byte[] data, int offset) {
		// & 0xff stops sign extension. Without it, a byte 0x80 would read as -128 and fill the
		// higher bits with ones.
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8)
				| (data[offset + 3] & 0xff);
	}

	/**
	 * Only the low 16 bits are written; higher bits are dropped.
	 */
	public static void wordToBytes(int value, byte[] data, int offset) {
		data[offset] = (byte) (value >> 8);
		data[offset + 1] = (byte) value;
	}

	public static int bytesToWord(byte[] data, int offset) {
		// Always gives 0 to 65535.
		return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
	}

	/** Seconds since 1970 as yyyy-MM-dd HH:mm. */
	public static String TimestampToStr(long seconds) {
		// Formatted in the device's default time zone. Locale.US keeps the digits ASCII.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000));
	}

	/**
	 * The advertising record's AD structures (length, type, data): the complete local name and the
	 * manufacturer data (the cup's serial), as text. A missing field reads "".
	 */
	public static BLEScanInfo parseBLERecord(byte[] record) {
		BLEScanInfo info = new BLEScanInfo();
		info.localName = "";
		info.specificData = "";
		int i = 0;
		// A zero length byte ends the walk, and so does one of 0x80 or more, because the signed
		// byte reads negative.
		while (record != null && i < record.length && record[i] > 0) {
			int length = record[i] & 0xff;
			// Stops at a structure that would run past the end of the array.
			if (i + length >= record.length) {
				break;
			}
			// The data is the length - 1 bytes after the length and type bytes, decoded with the
			// platform charset. With length 5 at i = 0, that is bytes 2 to 5.
			String data = new String(record, i + 2, length - 1);
			if (record[i + 1] == Constant.GAP.GAP_ADTYPE_LOCAL_NAME_COMPLETE) {
				info.localName = data;
			} else if (record[i + 1] == Constant.GAP.GAP_ADTYPE_MANUFACTURER_SPECIFIC) {
				info.specificData = data;
			}
			// Skips the length byte plus the length bytes it counts.
			i += length + 1;
		}
		return info;
	}
}
