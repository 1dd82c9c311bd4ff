// Stand-in for libGDX 0.9.6 com.badlogic.gdx.math.Matrix4 (headless engine stand-in, see README: a type only).
package com.badlogic.gdx.math;

/**
 * Holds no values, unlike libGDX's sixteen-float matrix.
 */
public class Matrix4 {
}
