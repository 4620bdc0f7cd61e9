/*
 * An empty class in the gallery package, holding no fields or methods.
 */
package com.dortabex.qvideo.VideoGallery;

public class Util {
}
