/*
 * Wraps one slider image URL; VipFragment builds these from Sliders documents.
 */
package com.project.profitninja.model;

public class SliderModel {
    private String imageUrl;

    public SliderModel() {
    }

    public SliderModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
