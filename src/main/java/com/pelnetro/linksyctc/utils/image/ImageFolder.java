/*
 * Groups images under a folder name with a selected flag, and the list grows one image at a time
 * through addImage.
 */
package com.pelnetro.linksyctc.utils.image;

import com.pelnetro.linksyctc.utils.StringUtils;

import java.util.ArrayList;

public class ImageFolder {
    private String name;
    private ArrayList<Image> images;
    private boolean selected;

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    /**
     * May return null when the one-argument constructor was used and nothing has been added yet.
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addImage(Image image) {
        // Null images and those whose path StringUtils.isEmpty rejects are skipped without notice,
        // while duplicates are kept.
        if (image == null || StringUtils.isEmpty(image.getPath())) {
            return;
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }
}
