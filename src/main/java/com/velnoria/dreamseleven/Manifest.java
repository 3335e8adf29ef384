/*
 * Holds the app's C2D_MESSAGE permission name as a string constant that code can reference.
 */
package com.velnoria.dreamseleven;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.velnoria.dreamseleven.permission.C2D_MESSAGE";
  }
}
