/*
 * Provides a static initialization hook whose body is empty, so calling it has no effect.
 */
package com.welmeren.clientSpecific;

public class PushWooshInitializer {
    public static void initialize() {
    }
}
