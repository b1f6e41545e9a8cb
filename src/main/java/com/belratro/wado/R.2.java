/*
 * Declares an empty final class R in the same package; it has no fields or methods.
 */
package com.belratro.wado;

public final class R {
}
