/*
 * LitePal maps the private fields to columns. LitePal gives id when a row is saved, and this class
 * only reads it. The app sets sysId, and sysId is the key the options point to.
 */
package com.telrorix.oten.entity;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A theme. Its options are the ZhutiContent rows whose ztSysId is this sysId. type: 0 wheel,
 * 1 lottery, 2 shake, 3 rock-paper-scissors, 4 dice.
 */
public class ZhutiEntity extends LitePalSupport {
    private long id;
    private String title;
    /**
     * A drawable resource id; themes added in EditZhutiActivity get R.mipmap.ic_zdy.
     */
    private int image;
    private int type;
    /**
     * For themes added by the user, this is the creation time in milliseconds; editing the theme
     * keeps it.
     */
    private long sysId;
    /** Filled by MainActivity, not stored. */
    private List<ZhutiContent> contentList;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSysId() {
        return sysId;
    }

    public void setSysId(long sysId) {
        this.sysId = sysId;
    }

    public void setContentList(List<ZhutiContent> contentList) {
        this.contentList = contentList;
    }
}
