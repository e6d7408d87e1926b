/*
 * Holds one service entry as three mutable strings: a display name, a logo URL and a play URL.
 * ServiceAdapter reads the logo and name to draw a row, and opens the play URL when the row is
 * tapped.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model;

public class ServiceModel {
    private String applicationLogoUrl;
    private String applicationName;
    private String applicationPlayUrl;

    /**
     * Leaves all three fields null until the setters run.
     */
    public ServiceModel() {
    }

    /**
     * The arguments come in the order name, logo URL, play URL, which is not the field order;
     * swapping two of them still compiles but mislabels a row.
     */
    public ServiceModel(String applicationName, String applicationLogoUrl, String applicationPlayUrl) {
        this.applicationName = applicationName;
        this.applicationLogoUrl = applicationLogoUrl;
        this.applicationPlayUrl = applicationPlayUrl;
    }

    public String getApplicationPlayUrl() {
        return this.applicationPlayUrl;
    }

    public void setApplicationPlayUrl(String applicationPlayUrl) {
        this.applicationPlayUrl = applicationPlayUrl;
    }

    public String getApplicationLogoUrl() {
        return this.applicationLogoUrl;
    }

    public void setApplicationLogoUrl(String applicationLogoUrl) {
        this.applicationLogoUrl = applicationLogoUrl;
    }

    public String getApplicationName() {
        return this.applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}
