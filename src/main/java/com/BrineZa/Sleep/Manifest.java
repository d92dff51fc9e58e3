/*
 * Exposes one permission name as a string constant for the app.
 */
package com.BrineZa.Sleep;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.RelaxMelodies.permission.C2D_MESSAGE";
    }
}
