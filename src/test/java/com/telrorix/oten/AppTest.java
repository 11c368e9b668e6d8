/*
 * Checks that the grid shows the default themes and reloads on RefreshEvent. Also checks the
 * offsets GridSpacingDecoration gives to the first row and to the start of the next row.
 */
package com.telrorix.oten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.telrorix.oten.decoration.GridSpacingDecoration;
import com.telrorix.oten.entity.RefreshEvent;
import com.telrorix.oten.entity.ZhutiEntity;
import com.telrorix.oten.init.DefaultThemeData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.LitePal;

import java.util.Arrays;

/** The start and the main screen. */
public class AppTest extends AppRun {

    @Test
    public void defaultThemesAreShownNewestFirstSavedOnceAndRefreshed() throws Exception {
        MainActivity main = launch();
        assertEquals(Arrays.asList("真心话", "大冒险", "去哪玩", "吃什么", "摇色子", "猜拳"), titles(main));
        assertEquals(R.mipmap.ic_zxh, main.getAdapter().getItem(0).getImage());
        assertEquals(Arrays.asList("北京", "上海", "广州", "深圳", "西藏", "西安", "长沙"), options("去哪玩"));

        // A second insert must add nothing: after a wait for its thread, six themes remain.
        DefaultThemeData.insertDefaultThemes();
        Thread.sleep(200);
        assertEquals(6, LitePal.where("id>?", "0").find(ZhutiEntity.class).size());

        // A blank theme plus a RefreshEvent brings the grid to 7 items, which shows that the grid
        // reloads from the database.
        new ZhutiEntity().save();
        // Type 5 matches none of the screens.
        setType("真心话", 5);
        EventBus.getDefault().post(new RefreshEvent());
        idle();
        assertEquals(7, main.getAdapter().getItemCount());
        // Each screen's test opens it by a tap on a theme of its type; any other type opens nothing.
        assertNull(tap(main, "真心话"));
    }

    @Test
    public void decorationSpacesColumnsEvenlyAndRowsAfterTheFirst() throws Exception {
        RecyclerView list = launch().findViewById(R.id.list);
        // Three columns, top spacing 7 and spacing 30: left/right 0/20, 10/10, 20/0.
        String[] expected = {"[0, 0, 20]", "[0, 10, 10]", "[0, 20, 0]", "[7, 0, 20]"};
        // Position 3 starts the second row, so it alone gets the top spacing of 7.
        for (int position = 0; position < 4; position++) {
            Rect offsets = new Rect();
            new GridSpacingDecoration(3, 7, 30).getItemOffsets(offsets,
                    list.findViewHolderForAdapterPosition(position).itemView, list, null);
            // The offsets are compared as text, so a failure shows top, left and right together.
            assertEquals(expected[position], Arrays.toString(new int[]{offsets.top, offsets.left, offsets.right}));
        }
    }
}
