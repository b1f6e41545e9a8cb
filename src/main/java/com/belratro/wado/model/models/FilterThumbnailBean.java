package com.belratro.wado.model.models;

public class FilterThumbnailBean {

    private String filterName;
    private int thumbnailResourceId;
    private boolean isSelect;

    public String getFilterName() {
        return filterName;
    }

    public int getThumbnailResourceId() {
        return thumbnailResourceId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setThumbnailResourceId(int thumbnailResourceId) {
        this.thumbnailResourceId = thumbnailResourceId;
    }
}
