package com.melvadex.topelevens.util;

/**
 * Small text helpers for numbers shown to the user.
 */
public class TextProccess {

	/**
	 * Puts a thousands separator into a whole number: "1234567" gives "1,234,567". A leading
	 * minus sign is kept; anything that is not a plain number comes back unchanged.
	 */
	public static String addComToNum(String num) {
		if (num == null)
			return num;
		String sign = num.startsWith("-") ? "-" : "";
		String digits = num.substring(sign.length());
		if (digits.length() == 0)
			return num;
		for (int i = 0; i < digits.length(); i++)
			if (!Character.isDigit(digits.charAt(i)))
				return num;
		StringBuilder sb = new StringBuilder();
		int first = digits.length() % 3;
		if (first == 0)
			first = 3;
		sb.append(digits, 0, first);
		for (int i = first; i < digits.length(); i += 3)
			sb.append(',').append(digits, i, i + 3);
		return sign + sb.toString();
	}
}
