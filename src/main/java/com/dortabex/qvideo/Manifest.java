package com.dortabex.qvideo;

/**
 * Permission group definitions.
 */
public final class Manifest {

  /**
   * Permissions for the "com.dortabex.qvideo.permission" group.
   */
  public static final class permission {

    /**
     * Full name of the app's custom C2D_MESSAGE permission string.
     */
    public static final String C2D_MESSAGE = "com.dortabex.qvideo.permission.C2D_MESSAGE";
  }
}
