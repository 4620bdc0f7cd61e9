/*
 * Carries one video's columns between the media queries, the databases and the adapters. Its
 * fields are public and also have getters and setters, so callers use either, and nothing converts
 * or validates a value.
 */
package com.dortabex.qvideo.VideoGallery;

/**
 * One video row, from MediaStore or from the web history; every value is kept as text.
 */
public class VideoItem {
    /**
     * Numbers stay as strings, so callers parse DURATION and SIZE themselves, as MainHomeActivity
     * does with Long.parseLong only when non-null; WebSingalMediaQuery leaves _ID and RESOLUTION
     * empty and puts its seventh argument, the proxy or cache address, in DESCRIPTION.
     */
    public String _ID, ARTIST, TITLE, DATA, DISPLAY_NAME, DURATION, DATE_TAKEN, DESCRIPTION, RESOLUTION, SIZE;

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String getARTIST() {
        return ARTIST;
    }

    public void setARTIST(String ARTIST) {
        this.ARTIST = ARTIST;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public void setDISPLAY_NAME(String DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getDATE_TAKEN() {
        return DATE_TAKEN;
    }

    public void setDATE_TAKEN(String DATE_TAKEN) {
        this.DATE_TAKEN = DATE_TAKEN;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getRESOLUTION() {
        return RESOLUTION;
    }

    public void setRESOLUTION(String RESOLUTION) {
        this.RESOLUTION = RESOLUTION;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }
}
