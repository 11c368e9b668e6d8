/*
 * RecyclerView adapter that shows each ZhutiEntity in the item_img layout, using only its image.
 */
package com.telrorix.oten.theme;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrorix.oten.R;
import com.telrorix.oten.entity.ZhutiEntity;

public class ThemeAdapter extends BaseQuickAdapter<ZhutiEntity, BaseViewHolder> {
    public ThemeAdapter() {
        super(R.layout.item_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhutiEntity zhutiEntity) {
        // getImage holds a drawable resource id, like the R.mipmap values set in DefaultThemeData.
        helper.setImageResource(R.id.iv, zhutiEntity.getImage());
    }
}
