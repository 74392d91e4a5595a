/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package de.jalmetix.isargeschichten;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "de.jalmetix.isargeschichten.permission.C2D_MESSAGE";
    }
}
