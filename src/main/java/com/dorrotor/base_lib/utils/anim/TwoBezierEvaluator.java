package com.dorrotor.base_lib.utils.anim;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/** Quadratic Bezier path from the start to the end point through one control point. */
public class TwoBezierEvaluator implements TypeEvaluator<Point> {
    private final Point control;

    public TwoBezierEvaluator(Point control) {
        this.control = control;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        float u = 1 - t;
        int x = (int) (u * u * start.x + 2 * t * u * control.x + t * t * end.x);
        int y = (int) (u * u * start.y + 2 * t * u * control.y + t * t * end.y);
        return new Point(x, y);
    }
}
