/*
 * Displays a-z as A-Z in a text field without changing the stored text, pairing the letters in the
 * two arrays by index. getText therefore still returns lowercase input such as b54321.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框中的小写字母以大写显示
 */
public class UpperCaseTransformation extends ReplacementTransformationMethod {
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
