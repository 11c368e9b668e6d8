/*
 * Seeds the local database once, on a background thread. A SharedPreferences flag marks the first
 * run. Six ZhutiEntity rows are saved, each with a title, an image and a sysId taken from the
 * clock. Four of them also get ZhutiContent rows, which point to their parent through ztSysId. A
 * RefreshEvent is posted at the end so listeners reload.
 */
package com.telrorix.oten.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrorix.oten.App;
import com.telrorix.oten.R;
import com.telrorix.oten.entity.RefreshEvent;
import com.telrorix.oten.entity.ZhutiContent;
import com.telrorix.oten.entity.ZhutiEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Inserts the default themes the first time the app runs.
 */
public class DefaultThemeData {
    /**
     * Returns at once. All work, including the RefreshEvent post, happens on the new thread, not
     * the caller's.
     */
    public static void insertDefaultThemes() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Application application = App.getInstance();
                SharedPreferences sp = application.getSharedPreferences("Zhuti", Context.MODE_PRIVATE);
                // A missing key reads as true, which counts as the first run.
                Boolean isFirst = sp.getBoolean("ZhutiFisrt", true);
                if (isFirst) {
                    // The flag is cleared before anything is inserted, so a later call skips
                    // seeding even if this thread has not finished.
                    sp.edit().putBoolean("ZhutiFisrt", false).apply();
                    // One index is shared by all four content loops.
                    int i;

                    /*cai quan*/
                    ZhutiEntity zhutiEntityRPS = new ZhutiEntity();
                    zhutiEntityRPS.setTitle("\u731C\u62F3");
                    zhutiEntityRPS.setImage(R.mipmap.ic_cq);
                    // Only this entity and the next one get a type. The other four never call
                    // setType.
                    zhutiEntityRPS.setType(3);
                    // The clock value is the key that content rows reference through setZtSysId.
                    zhutiEntityRPS.setSysId(System.currentTimeMillis());
                    zhutiEntityRPS.save();

                    // The 10 ms pause makes the next System.currentTimeMillis() return a later
                    // value. Otherwise two parents saved in the same millisecond would share a
                    // sysId and share their content rows.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and seeding carries on.
                        e.printStackTrace();
                    }

                    /*yao se zi*/
                    ZhutiEntity zhutiEntityDice = new ZhutiEntity();
                    zhutiEntityDice.setTitle("\u6447\u8272\u5B50");
                    zhutiEntityDice.setType(4);
                    zhutiEntityDice.setImage(R.mipmap.ic_ysz);
                    zhutiEntityDice.setSysId(System.currentTimeMillis());
                    zhutiEntityDice.save();

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    /*chi shen me*/
                    ZhutiEntity zhutiEntityEat = new ZhutiEntity();
                    zhutiEntityEat.setTitle("\u5403\u4EC0\u4E48");
                    zhutiEntityEat.setImage(R.mipmap.ic_csm);
                    zhutiEntityEat.setSysId(System.currentTimeMillis());
                    zhutiEntityEat.save();

                    // Each of these five strings becomes its own content row under the entity
                    // above.
                    String[] foods = {"\u6C34\u716E\u8089\u7247", "\u3001\u9C7C\u9999\u8089\u4E1D", "\u3001\u6BDB\u8840\u65FA", "\u8FA3\u7092","\u82A5\u672B\u9C7F\u9C7C"};

                    for (i = 0; i < foods.length; i++) {
                        String xiao = foods[i];
                        ZhutiContent zhutiContent = new ZhutiContent();
                        // Links by the clock-based sysId set earlier, not by any
                        // database-generated id.
                        zhutiContent.setZtSysId(zhutiEntityEat.getSysId());
                        zhutiContent.setContent(xiao);
                        zhutiContent.save();
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    /*qu na wan*/
                    ZhutiEntity zhutiEntityGoto = new ZhutiEntity();
                    zhutiEntityGoto.setTitle("\u53BB\u54EA\u73A9");
                    zhutiEntityGoto.setImage(R.mipmap.ic_qnw);
                    zhutiEntityGoto.setSysId(System.currentTimeMillis());
                    zhutiEntityGoto.save();

                    // Seven strings, each saved as a content row under the entity above.
                    String[] cities = {"\u5317\u4EAC", "\u4E0A\u6D77", "\u5E7F\u5DDE", "\u6DF1\u5733", "\u897F\u85CF", "\u897F\u5B89", "\u957F\u6C99"};
                    for (i = 0; i < cities.length; i++) {
                        String xiao = cities[i];
                        ZhutiContent zhutiContent = new ZhutiContent();
                        zhutiContent.setZtSysId(zhutiEntityGoto.getSysId());
                        zhutiContent.setContent(xiao);
                        zhutiContent.save();
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    /*da mao xian*/
                    ZhutiEntity zhutiEntityMaoxian = new ZhutiEntity();
                    zhutiEntityMaoxian.setTitle("\u5927\u5192\u9669");
                    zhutiEntityMaoxian.setImage(R.mipmap.ic_dmx);
                    zhutiEntityMaoxian.setSysId(System.currentTimeMillis());
                    zhutiEntityMaoxian.save();

                    // Four strings, each saved as a content row under the entity above.
                    String[] dareMaxianarray = {"\u4EA4\u676F\u9152", "\u7537\u5973\u4e92\u6362\u8863\u670D", "\u627E\u964C\u751f\u4EBA\u642D\u8BAA", "\u8DDF\u5BA4\u53CB\u8868\u767D"};

                    for (i = 0; i < dareMaxianarray.length; i++) {
                        String xiao = dareMaxianarray[i];
                        ZhutiContent zhutiContent = new ZhutiContent();
                        zhutiContent.setZtSysId(zhutiEntityMaoxian.getSysId());
                        zhutiContent.setContent(xiao);
                        zhutiContent.save();
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    /*zhen xin hua*/
                    ZhutiEntity zhutiEntityHua = new ZhutiEntity();
                    zhutiEntityHua.setTitle("\u771F\u5FC3\u8BDD");
                    zhutiEntityHua.setImage(R.mipmap.ic_zxh);
                    zhutiEntityHua.setSysId(System.currentTimeMillis());
                    zhutiEntityHua.save();

                    // Four strings, saved the same way under the last entity.
                    String[] truth = {"\u521D\u543B\u51E0\u5C81", "\u505A\u8FC7\u6700\u523A\u6FC0\u7684\u4E8B", "\u8C08\u8FC7\u51E0\u4E2A\u5BF9\u8C61", "\u505A\u8FC7\u6700\u540E\u6094\u7684\u4E8B\u60C5\u662F\u4EC0\u4E48"};
                    for (i = 0; i < truth.length; i++) {
                        String xiao = truth[i];
                        ZhutiContent zhutiContent = new ZhutiContent();
                        zhutiContent.setZtSysId(zhutiEntityHua.getSysId());
                        zhutiContent.setContent(xiao);
                        zhutiContent.save();
                    }
                    // MainActivity may have loaded its grid before these rows existed.
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }
        }).start();

    }
}
