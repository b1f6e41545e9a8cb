/*
 * Plane geometry helpers for points given as float pairs: the distance between two points and the
 * angle from one to the other. bearing and distanceBetween take [x, y] arrays and pass them on to
 * angleBetween and euclideanDistance.
 */
package com.belratro.wado.common.utils;

/**
 * 地理方面的小工具，如euclideanDistance，angle函数等等
 */

public class GeoUtils{
	
	public static double normalizeDegrees(double rads) {
		// Java's % keeps the sign of the dividend, so negative values are shifted up: -90 gives
		// 270 and 450 gives 90.
		return (rads < 0) ? (rads % -360 + 360) : rads % 360;
	}

	public static double euclideanDistance(float x1, float y1, float x2, float y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}
	/** 夹角函数 */
	public static double angleBetween(float x1, float y1, float x2, float y2, float lockGrid) {
		double angle = 0;
		// Identical points have no direction and return 0.
		if(x1==x2&&y1==y2){
		    angle = 0;
		}else{
		    // atan2 gets the x difference first, so 0 means the first point lies along +y from the
		    // second, and the angle grows toward +x.
		    double raw_angle = (double)Math.atan2(x1 - x2, y1 - y2);
			if (lockGrid > 0.0) {
				angle = Math.round(raw_angle / (double)lockGrid) * lockGrid;
			} else {
				angle = GeoUtils.normalizeDegrees(GeoUtils.toDegrees(raw_angle));
			}
		}
		return angle;
	}

	public static double bearing(float[] from, float[] to) {
	    double angle = GeoUtils.angleBetween(from[0], from[1], to[0], to[1], 0.0f);
		return angle;
	}
	
	public static double toDegrees(double radians) {
		return 180 / Math.PI * radians;
	}
	
	/**计算两个位置之间的距离*/
	public static double distanceBetween(float[] from, float[] to) {
		return GeoUtils.euclideanDistance(from[0], from[1], to[0], to[1]);
	}
}
