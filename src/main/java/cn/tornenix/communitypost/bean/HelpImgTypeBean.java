/*
 * Describes one picked media entry: an isImage flag, up to two File references and an optional
 * Uri, each of which can be set after construction.
 */
package cn.tornenix.communitypost.bean;

import android.net.Uri;

import java.io.File;

public class HelpImgTypeBean {
    private boolean isImage;
    private File file;
    private File Photo;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private Uri uri;

    /**
     * Sets only Photo; file and uri stay null.
     */
    public HelpImgTypeBean(boolean isImage, File photo) {
        this.isImage = isImage;
        this.Photo = photo;
    }

    /**
     * Sets file and Photo, leaving uri null.
     */
    public HelpImgTypeBean(boolean isImage, File file, File photo) {
        this.isImage = isImage;
        this.file = file;
        this.Photo = photo;
    }

    /**
     * Stores its File argument in file, not Photo, so Photo stays null; uri is kept as given.
     */
    public HelpImgTypeBean(boolean isImage, File photo, Uri uri) {
        this.isImage = isImage;
        this.file = photo;
        this.uri = uri;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getPhoto() {
        return Photo;
    }

    public void setPhoto(File photo) {
        this.Photo = photo;
    }
}
