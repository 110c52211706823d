/*
 * Named group of AlbumFile entries; the list starts empty, and setName only stores the name.
 */
package com.velritec.magicvideomaker.APPModalClass;

import java.util.ArrayList;

public class AlbumFolder {
    public String name;
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }
}
