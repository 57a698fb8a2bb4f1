/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.lorleria.catering;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lorleria.catering.permission.JPUSH_MESSAGE";
  }
}
