/*
 * Computes per-frame positions for two kinds of animation: a timed scroll eased by an interpolator
 * or by splinePosition, and a fling whose duration and distance follow from the starting velocity.
 * A start call, startScroll or fling, records start, target, duration and start time; the caller
 * then calls computeScrollOffset once per frame and reads getCurrY until it returns false. Both
 * modes share the same position and timing fields, so starting one replaces the other. The fling
 * curve is read from SPLINE_POSITION, filled once by a static initializer.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Scroller that computes scroll and fling positions using a spline-based deceleration curve.
 */
public class FlingScroller {

  private static final int SCROLL_MODE = 0;

  private static final int FLING_MODE = 1;

  private final Interpolator interpolator;

  private final boolean flywheel;

  /**
   * Selects which branch computeScrollOffset runs; set by startScroll or fling.
   */
  private int mode;

  private int startX;

  private int startY;

  private int finalX;

  private int finalY;

  private int minX;

  private int maxX;

  private int minY;

  private int maxY;

  private int currX;

  private int currY;

  private long startTime;

  private int duration;

  /**
   * Cached 1/duration, used only in scroll mode to turn elapsed milliseconds into a fraction.
   */
  private float durationReciprocal;

  private float deltaX;

  private float deltaY;

  /**
   * Starts true, so computeScrollOffset returns false until startScroll or fling is called.
   */
  private boolean finished;

  /**
   * Screen density in pixels per inch.
   */
  private final float physicalCoeff;

  /**
   * The last velocity value.
   */
  private float currVelocity;

  /**
   * The rate at which velocity slows down due to friction. This value is multiplied by the inches
   * per second density.
   */
  private float flingFriction;

  /**
   * Distance fraction sampled at 101 evenly spaced time fractions from 0.00 to 1.00; fling mode
   * interpolates between neighbouring entries.
   */
  private static final float[] SPLINE_POSITION = new float[101];

  private static float SPLINE_SCALE = 8f;

  private static float SPLINE_NORMALIZER = 1f;

  /**
   * Evaluates to about 2.73; fling uses it and DECELERATION - 1 as exponents that map velocity to
   * duration and distance.
   */
  private static float DECELERATION = (float) (Math.log(0.75) / Math.log(0.9));

  private static float REFERENCE_VELOCITY = 1000f;

  /**
   * Inflexion point of the spline curve.
   */
  private static float INFLEXION = 0.4f;

  private static float INFLEXION_COMPLEMENT = 1 - INFLEXION;

  static {
    // Runs while SPLINE_NORMALIZER is still 1, so this is the raw value at t = 1; dividing by it
    // makes splinePosition(1f) return exactly 1.
    float position = splinePosition(1f);
    SPLINE_NORMALIZER = 1f / position;
  }

  static float splinePosition(float t) {
    float x = 0f;
    // Stretches the unit input to the range 0 to 8, so the exponential tail is almost flat near
    // the end.
    t *= SPLINE_SCALE;

    if (t < 1f) {
      x = t - (1.0f - (float) Math.exp(-t));
    } else {
      // This equals the first branch's value at t = 1, so the two pieces join without a jump.
      float start = 0.36787945f;
      x = start + (1.0f - start) * (1.0f - (float) Math.exp(1.0f - t));
    }
    return x * SPLINE_NORMALIZER;
  }

  static {
    // Not reset per sample: t only grows, so the previous root is a valid lower bound for the next
    // bisection.
    float start = 0.0f;

    for (int i = 0; i <= 100; i++) {
      float t = i / 100f;

      float end = 1f;
      float x;
      // Bisects for the x whose curve value tx matches the time fraction t within 0.00001,
      // narrowing end when tx overshoots and start otherwise.
      while (true) {
        x = start + ((end - start) / 2f);
        float coef = 3.0f * x * (1.0f - x);
        float tx = coef * ((1.0f - x) * INFLEXION + x * INFLEXION_COMPLEMENT) + x * x * x;
        if (Math.abs(tx - t) < 0.00001) {
          break;
        } else if (tx > t)
          end = x;
        else {
          start = x;
        }
      }

      // Converts the found parameter into a distance fraction with the matching position
      // polynomial.
      float position = x * x * x + 3f * x * (1.0f - x);
      SPLINE_POSITION[i] = position;
    }
    // Pins the last sample to exactly 1 so a fling ends at its target.
    SPLINE_POSITION[100] = 1f;
  }

  private float computeDeceleration(float friction) {
    // Yields a deceleration in pixels per second squared by scaling with the screen's pixels per
    // inch and the friction factor.
    return 386.0878f // g (m/s^2) * inch/meter
        * physicalCoeff * (friction);
  }

  public FlingScroller(Context context, Interpolator interpolator) {
    this(context, interpolator, true);
  }

  public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
    this.finished = true;
    this.interpolator = interpolator;

    // Android's density is relative to 160 dpi, so this gives pixels per inch.
    float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
    physicalCoeff = ppi;
    flingFriction = computeDeceleration(ViewConfiguration.getScrollFriction());
    this.flywheel = flywheel;
  }

  public final void setFinished(boolean finished) {
    this.finished = finished;
  }

  public final boolean isFinished() {
    return finished;
  }

  public final int getCurrY() {
    return currY;
  }

  public float getCurrVelocity() {
    // Subtracts a linear decay over elapsed milliseconds from the velocity recorded at fling
    // start.
    return currVelocity - flingFriction * timePassed() / 2000.0f;
  }

  public final int getStartY() {
    return startY;
  }

  public final int getFinalY() {
    return finalY;
  }

  public boolean computeScrollOffset() {
    if (finished) {
      return false;
    }

    // Elapsed milliseconds since the last start call, truncated to int.
    int systemClock = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

    if (systemClock < duration) {
      switch (mode) {
        case SCROLL_MODE:
          // Fraction 0 to 1 of the duration, eased by splinePosition when no interpolator was
          // given.
          float sc = systemClock * durationReciprocal;

          if (interpolator == null)
            sc = splinePosition(sc);
          else {
            sc = interpolator.getInterpolation(sc);
          }

          currX = startX + Math.round(sc * deltaX);
          currY = startY + Math.round(sc * deltaY);
          break;
        case FLING_MODE:
          // Example: duration 1000 and 257 ms elapsed give t 0.257 and index 25, so the
          // coefficient is SPLINE_POSITION[25] plus 0.7 of the gap to entry 26. Elapsed is below
          // duration here, so t < 1 and index + 1 never exceeds 100.
          final float t = (float) systemClock / duration;
          final int index = (int) (100f * t);
          float t_inf = index / 100f;
          float t_sup = (index + 1) / 100f;
          float d_inf = SPLINE_POSITION[index];
          float d_sup = SPLINE_POSITION[index + 1];
          float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);

          // Scales the total travel by the coefficient, then clamps to the bounds given to fling.
          currX = startX + Math.round(distanceCoef * (finalX - startX));
          // Pin to mMinX <= mCurrX <= mMaxX
          currX = Math.min(currX, maxX);
          currX = Math.max(currX, minX);

          currY = startY + Math.round(distanceCoef * (finalY - startY));
          // Pin to mMinY <= mCurrY <= mMaxY
          currY = Math.min(currY, maxY);
          currY = Math.max(currY, minY);

          // Ends the fling early once both axes reach their targets, even if time remains.
          if (currX == finalX && currY == finalY) {
            finished = true;
          }
          break;
      }
    } else {
      // Time is up: snap to the target and mark finished; this call still returns true so the
      // caller draws the final frame.
      currX = finalX;
      currY = finalY;
      finished = true;
    }
    return true;
  }

  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    mode = SCROLL_MODE;
    finished = false;
    this.duration = duration;
    startTime = AnimationUtils.currentAnimationTimeMillis();
    this.startX = startX;
    this.startY = startY;
    finalX = startX + dx;
    finalY = startY + dy;
    deltaX = dx;
    deltaY = dy;
    // A zero duration makes this infinite, but the first computeScrollOffset then takes the
    // time-up branch and jumps straight to the target.
    durationReciprocal = 1.0f / this.duration;
  }

  public int timePassed() {
    return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
  }

  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
      int minY, int maxY) {
    // Continue a scroll or fling in progress
    if (flywheel && !finished) {
      // Flywheel: while a previous animation is running, its current speed is split along the
      // direction of its travel and added to the new velocity only when both axes keep their
      // signs.
      float oldVel = getCurrVelocity();

      float dx = (float) (finalX - this.startX);
      float dy = (float) (finalY - this.startY);
      float hyp = (float) Math.sqrt(dx * dx + dy * dy);

      // If the previous travel had zero length these become NaN, whose signum equals nothing, so
      // no velocity is added.
      float ndx = dx / hyp;
      float ndy = dy / hyp;

      float oldVelocityX = ndx * oldVel;
      float oldVelocityY = ndy * oldVel;
      if (Math.signum(velocityX) == Math.signum(oldVelocityX)
          && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
        velocityX += oldVelocityX;
        velocityY += oldVelocityY;
      }
    }

    mode = FLING_MODE;
    finished = false;
    // Speed magnitude; direction is kept separately in coeffX and coeffY.
    float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
    currVelocity = velocity;

    final double l = Math.log(INFLEXION * velocity / REFERENCE_VELOCITY);
    final double decelMinusOne = DECELERATION - 1.0;
    // Example: speed 1000 gives l = ln 0.4, about -0.916, and with DECELERATION - 1 about 1.73 the
    // duration is about 588 ms. Speed 0 gives l of negative infinity, so duration and distance
    // come out 0.
    duration = (int) (1000.0 * Math.exp(l / decelMinusOne));
    startTime = AnimationUtils.currentAnimationTimeMillis();
    this.startX = startX;
    this.startY = startY;

    // Unit direction; the zero-speed fallback of 1 has no effect because totalDistance is then 0.
    float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
    float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

    // Example: speed 1000 gives about 235 px of travel; with velocities 600 and 800 that splits
    // into about 141 px on x and 188 px on y.
    int totalDistance =
        (int) (REFERENCE_VELOCITY * Math.exp(DECELERATION / decelMinusOne * l));

    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;

    // The target is clamped to the same bounds computeScrollOffset uses, so the current position
    // can reach it exactly and finish.
    finalX = Math.round(totalDistance * coeffX) + startX;
    // Pin to mMinX <= mFinalX <= mMaxX
    finalX = Math.min(finalX, this.maxX);
    finalX = Math.max(finalX, this.minX);

    finalY = Math.round(totalDistance * coeffY) + startY;
    // Pin to mMinY <= mFinalY <= mMaxY
    finalY = Math.min(finalY, this.maxY);
    finalY = Math.max(finalY, this.minY);
  }
}
