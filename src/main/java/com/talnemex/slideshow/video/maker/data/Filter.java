/*
 * Holds an integer filter id together with its display name as a mutable pair that is read and
 * changed through plain getters and setters.
 */
package com.talnemex.slideshow.video.maker.data;

public class Filter {
    public int imgFilterID;
    public String filterName;

    public Filter(int imgFilterID,String filterName) {
        this.imgFilterID=imgFilterID;
        this.filterName=filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getImgFilterID() {
        return imgFilterID;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setImgFilterID(int imgFilterID) {
        this.imgFilterID = imgFilterID;
    }
}
