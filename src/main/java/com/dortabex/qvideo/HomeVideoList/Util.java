/*
 * Declares an empty class with no fields or methods.
 */
package com.dortabex.qvideo.HomeVideoList;

public class Util {
}
