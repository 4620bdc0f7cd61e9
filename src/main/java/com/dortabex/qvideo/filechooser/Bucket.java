/*
 * Public-field holder for a bucket's id, name, cover image path, file type and content count.
 */
package com.dortabex.qvideo.filechooser;

public class Bucket {
   public String bucketId;
   public int fileType;
   public String bucketName;
   public String bucketCoverImageFilePath;
   public int bucketContentCount;

}
