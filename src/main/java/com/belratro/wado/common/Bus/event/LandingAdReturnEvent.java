/*
 * Has no fields; its type alone signals a return from a landing ad.
 */
package com.belratro.wado.common.Bus.event;

public class LandingAdReturnEvent {
}
