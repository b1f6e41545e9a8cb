/*
 * Static planar geometry helpers for the straight-line distance between points and the angle of
 * one point as seen from another.
 */
package com.belratro.wado.common.utils;

public class Point2D {
    public static double normalizeDegrees(double angle) {
        // Keeps the sign handling apart, e.g. -90 gives -90 + 360 = 270 and 370 gives 10.
        return angle < 0 ? angle % -360 + 360 : angle % 360;
    }

    public static double distance(float x1,float y1,float x2,float y2){
        return Math.sqrt(Math.pow(x1 - x2, 2)+Math.pow(y1-y2, 2));
    }

    public static double distanceBetweenPoints(float[] i,float[] j){
        return distance(i[0],i[1],j[0],j[1]);
    }


    public static double angleWithStep(float basePtX, float basePtY, float pointX, float pointY, float angleStep) {
        if (basePtX == pointX && basePtY == pointY)
            return 0.0f;

        // atan2 takes the x difference first, so the angle is measured from the y axis, e.g. base
        // (0,0) and point (-1,0) give atan2(1, 0) = π/2, which is 90 degrees.
        double angle = Math.atan2(basePtX - pointX, basePtY - pointY);

        // With a positive step, the radian angle is rounded to the nearest multiple of angleStep
        // and returned in radians; otherwise it is converted to degrees and normalized.
        return angleStep > 0.0f ? Math.round(angle / angleStep) * angleStep : normalizeDegrees(toDegrees(angle));
    }

    public static double toDegrees(double angle) {
        // Multiplies radians by 180/π.
        return angle * 57.295779513082320876798154814105D;
    }



    public static double angleBetweenPoints(float[] p,float[] q){
        return angleWithStep(p[0],p[1],q[0],q[1],0);
    }
}
