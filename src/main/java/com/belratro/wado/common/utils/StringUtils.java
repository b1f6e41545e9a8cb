/*
 * Static string helpers: a colour-resource picker that cycles by id, validators for phone numbers,
 * passwords and codes, full-width conversion, a display-width measure used by ByteLengthFilter,
 * and phone number normalisation.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.R;

import java.io.UnsupportedEncodingException;

public class StringUtils {

	private static final int[] colorResIds = {
			R.color.background_material_light,
			R.color.statistic_count_radio_bg0,
			R.color.statistic_count_radio_bg1, 
			R.color.statistic_count_radio_bg2,
			R.color.statistic_count_radio_bg3,
			R.color.statistic_count_radio_bg4, 
			R.color.statistic_count_radio_bg5,
			R.color.statistic_count_radio_bg6,
			R.color.statistic_count_radio_bg7,
			R.color.statistic_count_radio_bg_type_light,
			R.color.statistic_count_radio_bg_type_light_safe,
			R.color.statistic_count_radio_bg_type_qq,
			R.color.statistic_count_radio_bg_type_weixin,
			R.color.statistic_count_radio_bg_type_weibo,
			R.color.statistic_count_radio_bg_type_copy,
			};

	public static int getColorRes(long id) {
		if (id < 0) id = 0;
		// Ids cycle through the 15 colours, so id 17 picks index 2. Negative ids are set to 0
		// first.
		int index = (int) (id % 15);

		if (index < 0) {
			index = 0;
		}
		return colorResIds[index];
	}

	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	/**
	 * 检查是否为手机号码
	 */
	public static boolean isPhoneNumber(String phone) {
        // Requires exactly eleven digits starting with 1. Input with surrounding spaces fails even
        // though the trimmed length passes, because matches checks the whole untrimmed string.
        return phone != null && phone.trim().length() == 11 && phone.matches("1\\d{10}") ;
	}

	/**
	 * 密码必须6到16位
	 */
	public static boolean isValidPassword(String psw) {
		// Length is counted after trimming, so 6 to 16 chars pass.
		return psw != null && psw.trim().length() > 5&&psw.trim().length() < 17;
	}

	/**
	 * 验证码必须为4或6位
	 */
	public static boolean isValidCode(String code) {
		return code != null && (code.trim().length() == 4||code.trim().length() == 6);
	}

	public static String toFullWidth(String s) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// A space maps to U+3000. Other chars below 127 shift by 65248 into the full-width
			// block, so 'A' (65) becomes U+FF21.
			if (c[i] == 32) {
				c[i] = (char) 12288;
			} else if (c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 获取字符串宽度，每个字符计1或2
	 */
	public static int getDisplayWidth(String s) {
		// ASCII chars count 1 and every other UTF-16 char counts 2. So "a中" measures 3, and an
		// emoji stored as a surrogate pair measures 4.
		int len = 0;
		try {
			s = new String(s.getBytes("UTF-8"), "UTF-8");
			for (int i = 0; i < s.length(); i++) {
				String t = s.substring(i, i + 1);
				if (t.matches("[\\x00-\\x7f]")) {
					len++;
				} else if (t.matches("[\\u4e00-\\u9fa5]")) {
					len += 2;
				} else {
					len += 2;
				}
			}
			return len;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static boolean matchesNonEmpty(String s) {
		return s != null && !s.equals("") && s.matches("");
	}

	/**
	 * Tells if a string is null or trimmed to nothing.
	 *
	 * @param s the string to check.
	 * @return true if the string is null or trimmed to nothing.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 1. 去掉空格
	 * 2. 有前缀时取前缀之后的部分，否则超过11位时取后11位
	 */
	public static String normalizePhoneNumber(String phone) {
		if (phone == null) {
			return "";
		}
		String tempString = phone.replaceAll(" ", "").replaceAll("-", "");
		
		// "+86 138-0000-0000" becomes "13800000000". Input without the prefix that is longer than
		// 11 chars keeps its last 11.
		if (tempString.startsWith("+86")) {
			tempString = tempString.split("\\+86")[1];
		} else if (tempString.length() > 11) {
			tempString = tempString.substring(tempString.length() - 11,
					tempString.length());
		}
		return tempString;
	}
}
