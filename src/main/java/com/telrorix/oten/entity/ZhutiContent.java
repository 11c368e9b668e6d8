/*
 * LitePal stores one row per option from these fields. Each save in EditZhutiActivity deletes a
 * theme's rows and inserts new ones, so option ids do not last across edits.
 */
package com.telrorix.oten.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One option of the theme whose sysId is ztSysId.
 */
public class ZhutiContent extends LitePalSupport {
    private long id;
    private long ztSysId;
    private String content;

    public long getZtSysId() {
        return ztSysId;
    }

    public void setZtSysId(long ztSysId) {
        this.ztSysId = ztSysId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
