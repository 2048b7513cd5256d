/*
 * Stand-in for the ad sizes of the Google ads SDK: only the banner size that the screens use.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
