// Stand-in for libGDX 0.9.6 com.badlogic.gdx.utils.Pool (headless engine stand-in, see README: a type only).
package com.badlogic.gdx.utils;

/**
 * Lacks libGDX's obtain and free.
 */
public abstract class Pool<T> {
}
