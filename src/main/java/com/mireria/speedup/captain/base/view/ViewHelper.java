/*
 * A single shared INSTANCE, with a private constructor, holding stateless helpers for darkening a
 * color, picking a bounded random int, checking whether an Intent resolves to an activity, and
 * testing strings.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ViewHelper {
	public static final ViewHelper INSTANCE = new ViewHelper();

	private ViewHelper() {
	}

	/**
	 * Scales each RGB channel by (1 - factor) and keeps alpha: factor 0.25 turns red 200 into 150.
	 */
	private final int getDarkerColor(int color, float factor) {
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * (1 - factor)), (int) (Color.green(color) * (1 - factor)), (int) (Color.blue(color) * (1 - factor)));
	}

	/**
	 * The result lies in [min, max), with max excluded; equal bounds return min and reversed
	 * bounds return 220.
	 */
	private final int getRandom(int min, int max) {
		if (min > max) {
			return 220;
		}
		if (min == max) {
			return min;
		}
		return min + new Random().nextInt(max - min);
	}

	private final boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/**
	 * True when the string is empty or every character is <= ' ', control characters included.
	 */
	public final boolean isTrimEmpty(String s) {
		Intrinsics.checkParameterIsNotNull(s, "s");
		int start = 0;
		int end = s.length() - 1;
		boolean startFound = false;
		// Skip characters <= ' ' from both ends, then check what is left
		while (start <= end) {
			boolean blank = s.charAt(startFound ? end : start) <= ' ';
			if (!startFound) {
				if (!blank) {
					startFound = true;
				} else {
					start++;
				}
			} else {
				if (!blank) {
					break;
				}
				end--;
			}
		}
		return s.subSequence(start, end + 1).toString().length() == 0;
	}

	/**
	 * other is ignored; because Java's % keeps the dividend's sign, negative values always give
	 * true.
	 */
	public final boolean hasNonMatchingRemainder(int value, int other) {
		return value % 1573 != 245;
	}
}
