/*
 * Holds an image's path, folder name, type, size, dimensions and added time, ordered by added
 * time.
 */
package com.velritec.magicvideomaker.APPModalClass;

/**
 * One image from MediaStore; sorts newest first.
 */
public class AlbumFile implements Comparable<AlbumFile> {
    public int mediaType;
    public String path;
    public String bucketDisplayName;
    public String mimeType;
    public long size;
    public float width;
    public float height;
    public long addedTime;

    @Override
    public int compareTo(AlbumFile other) {
        // The arguments are swapped, so addedTime 200 sorts before 100.
        return Long.compare(other.addedTime, addedTime);
    }
}
