package com.dortabex.qvideo.filechooser;

public class FileItem {
    public String fileId;  // the file id.
    public String fileName; //the file name.
    public String filePath; // the file path.
    public String fileThumbnailPath; //the thumbnail path.
    public int fileType;
    public String fileTime;
    public String fileSize;
    public String Reso;
    public String Date_t;

    /**
     * Only the type is set here; every other field starts null until filled in.
     */
    public FileItem(int type){
        fileType = type;
    }
}
