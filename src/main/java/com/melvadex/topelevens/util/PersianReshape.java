package com.melvadex.topelevens.util;

/**
 * Contextual shaping of Arabic and Persian letters for text engines that cannot join them
 * themselves: each letter is replaced by its isolated, final, initial or medial presentation form
 * (U+FB50-FDFF, U+FE70-FEFF), and lam followed by an alef becomes the lam-alef ligature. All other
 * characters (digits, Latin, punctuation, HTML markup, diacritics) are left as they are.
 */
public class PersianReshape {

	/** Set from the "Persian conversion" setting; when false reshape returns its input unchanged. */
	public static boolean isFarsiConversionNeeded = false;

	/**
	 * letter, then its isolated, final, initial and medial forms. Letters that join only to the
	 * previous letter (alef, dal, reh, waw, ...) have 0 for initial and medial.
	 */
	private static final char[][] FORMS = {
			{ '\u0621', '\uFE80', 0, 0, 0 },
			{ '\u0622', '\uFE81', '\uFE82', 0, 0 },
			{ '\u0623', '\uFE83', '\uFE84', 0, 0 },
			{ '\u0624', '\uFE85', '\uFE86', 0, 0 },
			{ '\u0625', '\uFE87', '\uFE88', 0, 0 },
			{ '\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C' },
			{ '\u0627', '\uFE8D', '\uFE8E', 0, 0 },
			{ '\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92' },
			{ '\u0629', '\uFE93', '\uFE94', 0, 0 },
			{ '\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98' },
			{ '\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C' },
			{ '\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0' },
			{ '\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4' },
			{ '\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8' },
			{ '\u062F', '\uFEA9', '\uFEAA', 0, 0 },
			{ '\u0630', '\uFEAB', '\uFEAC', 0, 0 },
			{ '\u0631', '\uFEAD', '\uFEAE', 0, 0 },
			{ '\u0632', '\uFEAF', '\uFEB0', 0, 0 },
			{ '\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4' },
			{ '\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8' },
			{ '\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC' },
			{ '\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0' },
			{ '\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4' },
			{ '\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8' },
			{ '\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC' },
			{ '\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0' },
			{ '\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4' },
			{ '\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8' },
			{ '\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC' },
			{ '\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0' },
			{ '\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4' },
			{ '\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8' },
			{ '\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC' },
			{ '\u0648', '\uFEED', '\uFEEE', 0, 0 },
			{ '\u0649', '\uFEEF', '\uFEF0', '\uFBE8', '\uFBE9' },
			{ '\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4' },
			{ '\u0671', '\uFB50', '\uFB51', 0, 0 },
			{ '\u0679', '\uFB66', '\uFB67', '\uFB68', '\uFB69' },
			{ '\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59' },
			{ '\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D' },
			{ '\u0688', '\uFB88', '\uFB89', 0, 0 },
			{ '\u0691', '\uFB8C', '\uFB8D', 0, 0 },
			{ '\u0698', '\uFB8A', '\uFB8B', 0, 0 },
			{ '\u06A9', '\uFB8E', '\uFB8F', '\uFB90', '\uFB91' },
			{ '\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95' },
			{ '\u06BA', '\uFB9E', '\uFB9F', 0, 0 },
			{ '\u06BE', '\uFBAA', '\uFBAB', '\uFBAC', '\uFBAD' },
			{ '\u06C0', '\uFBA4', '\uFBA5', 0, 0 },
			{ '\u06C1', '\uFBA6', '\uFBA7', '\uFBA8', '\uFBA9' },
			{ '\u06CC', '\uFBFC', '\uFBFD', '\uFBFE', '\uFBFF' },
			{ '\u06D2', '\uFBAE', '\uFBAF', 0, 0 },
	};

	/** alef variant, then the isolated and final form of lam followed by it. */
	private static final char[][] LAM_ALEF = {
			{ '\u0622', '\uFEF5', '\uFEF6' },
			{ '\u0623', '\uFEF7', '\uFEF8' },
			{ '\u0625', '\uFEF9', '\uFEFA' },
			{ '\u0627', '\uFEFB', '\uFEFC' },
	};

	private static final char LAM = '\u0644';
	private static final char TATWEEL = '\u0640';
	private static final char ZWJ = '\u200D';

	private static char[] forms(char c) {
		if (c < '\u0621' || c > '\u06D2')
			return null;
		for (char[] row : FORMS)
			if (row[0] == c)
				return row;
		return null;
	}

	/** Diacritics (harakat) sit on a letter and do not break the joining around them. */
	private static boolean isTransparent(char c) {
		return Character.getType(c) == Character.NON_SPACING_MARK;
	}

	/** Whether c connects to the letter after it (dual-joining letters, tatweel, ZWJ). */
	private static boolean joinsNext(char c) {
		if (c == TATWEEL || c == ZWJ)
			return true;
		char[] f = forms(c);
		return f != null && f[3] != 0;
	}

	/** Whether c connects to the letter before it (every joining letter, tatweel, ZWJ). */
	private static boolean joinsPrevious(char c) {
		if (c == TATWEEL || c == ZWJ)
			return true;
		char[] f = forms(c);
		return f != null && f[2] != 0;
	}

	private static int previousLetter(String s, int i) {
		for (int j = i - 1; j >= 0; j--)
			if (!isTransparent(s.charAt(j)))
				return j;
		return -1;
	}

	private static int nextLetter(String s, int i) {
		for (int j = i + 1; j < s.length(); j++)
			if (!isTransparent(s.charAt(j)))
				return j;
		return -1;
	}

	private static char[] lamAlef(char alef) {
		for (char[] row : LAM_ALEF)
			if (row[0] == alef)
				return row;
		return null;
	}

	public static String reshape(String text) {
		if (!isFarsiConversionNeeded || text == null)
			return text;
		StringBuilder out = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			char[] f = forms(c);
			if (f == null) {
				out.append(c);
				i++;
				continue;
			}
			int prev = previousLetter(text, i);
			boolean joinPrev = prev >= 0 && joinsNext(text.charAt(prev)) && f[2] != 0;
			int next = nextLetter(text, i);

			if (c == LAM && next >= 0) {
				char[] lig = lamAlef(text.charAt(next));
				if (lig != null) {
					out.append(joinPrev ? lig[2] : lig[1]);
					// diacritics written between the lam and the alef stay after the ligature
					out.append(text, i + 1, next);
					i = next + 1;
					continue;
				}
			}

			boolean joinNext = next >= 0 && f[3] != 0 && joinsPrevious(text.charAt(next));
			if (joinPrev && joinNext)
				out.append(f[4]);
			else if (joinPrev)
				out.append(f[2]);
			else if (joinNext)
				out.append(f[3]);
			else
				out.append(f[1]);
			i++;
		}
		return out.toString();
	}
}
