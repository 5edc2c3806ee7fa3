/*
 * Holds one avatar image path, set after construction and read by AvatorAdapter when binding.
 */
package com.cm.whzzo.login.adapter;

public class AvatorModel {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
