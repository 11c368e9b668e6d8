/*
 * Main screen that shows stored themes in a two-column grid and opens the screen for a tapped
 * theme, or the settings screen. Themes are read from LitePal with their content rows attached and
 * given to ThemeAdapter, and a RefreshEvent reloads them. The click handlers record a choice in
 * currentZhuti and pendingAction and call launchPendingAction. onPostLoad later reads that pair,
 * starts the matching activity and resets both fields.
 */
package com.telrorix.oten;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telrorix.oten.activty.CaiquanActivity;
import com.telrorix.oten.activty.ChoujiangActivity;
import com.telrorix.oten.activty.SettingActivity;
import com.telrorix.oten.activty.ShaiziActivity;
import com.telrorix.oten.activty.YaoyiyaoActivity;
import com.telrorix.oten.activty.ZhuanpanActivity;
import com.telrorix.oten.ad.AdActivity;
import com.telrorix.oten.ad.AdConfig;
import com.telrorix.oten.ad.AdManager;
import com.telrorix.oten.decoration.GridSpacingDecoration;
import com.telrorix.oten.entity.RefreshEvent;
import com.telrorix.oten.entity.ZhutiContent;
import com.telrorix.oten.entity.ZhutiEntity;
import com.telrorix.oten.theme.ThemeAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * @desc 主页
 */

public final class MainActivity extends AdActivity {
    /**
     * Theme chosen by the last grid tap; null means no theme-based action is pending.
     */
    private ZhutiEntity currentZhuti;
    /**
     * -1 means nothing is pending; a theme tap sets 1 and the settings button sets 5, but
     * onPostLoad checks only for 5.
     */
    private int pendingAction = -1;
    private ThemeAdapter adapter = new ThemeAdapter();
    private final void loadZhutiList() {
        List<ZhutiEntity> zhutiEntityList;
        List<ZhutiContent> contentList;
        // Newest first by id, and each theme then costs one extra query for its contents.
        zhutiEntityList = LitePal.order("id desc").find(ZhutiEntity.class);
        for (ZhutiEntity zhutiEntity : zhutiEntityList) {
            // Contents are linked through ztSysId to the theme's sysId, not to its id.
            contentList = LitePal
                    .where("ztSysId=?", String.valueOf( zhutiEntity.getSysId()))
                    .find(ZhutiContent.class);
            zhutiEntity.setContentList( contentList);
        }
        adapter.setList( zhutiEntityList);
    }

    private final void setupAds() {
        if (AdConfig.adsDisabled) {
            return;
        }
        else if(AdConfig.adType == 2){
            AdManager adManager = AdManager.getInstance();
            adManager.attachActivity(this);
            adManager.setShowAd(false);
        }
        loadBanner((FrameLayout) findCachedViewById(R.id.bannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Registered before the first load, so a refresh posted after that load is not missed.
        EventBus.getDefault().register(this);
        setupAds();

        RecyclerView list = (RecyclerView) findCachedViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(currentActivity, 2));
        // Two columns, with spacings of 24 and 55 dp converted to pixels for this screen's
        // density.
        list.addItemDecoration( new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(currentActivity, 24), QMUIDisplayHelper.dp2px(currentActivity, 55)));
        list.setAdapter( adapter);
        loadZhutiList();

        // Only the iv view inside an item fires the child click listener.
        adapter.addChildClickViewIds( R.id.iv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // getAdapter() is used because the listener's parameter named adapter
                        // hides the field and has no item type.
                        currentZhuti = getAdapter().getItem( position);
                        pendingAction= 1;
                        launchPendingAction();
                    }
                });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.settingButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                pendingAction = 5;
                launchPendingAction();
            }
        });
    }
    @Override
    protected void onPostLoad (){
        ((RecyclerView) findCachedViewById(R.id.list)).post(new Runnable() {
            @Override
            public final void run() {
                if(currentZhuti != null) {
                    // Types 0 to 2 pass the theme id to their screen, 3 and 4 open screens that
                    // take no theme, and any other type starts nothing.
                    switch (currentZhuti.getType()) {
                        case 0:
                            ZhuanpanActivity.Companion.start(currentActivity, currentZhuti.getId());
                            break;
                        case 1:
                            ChoujiangActivity.Companion.start(currentActivity, currentZhuti.getId());
                            break;
                        case 2:
                            YaoyiyaoActivity.Companion.start(currentActivity, currentZhuti.getId());
                            break;
                        case 3:
                            AnkoInternals.internalStartActivity(MainActivity.this,CaiquanActivity.class,new Pair[]{ });
                            break;
                        case 4:
                            AnkoInternals.internalStartActivity(MainActivity.this,ShaiziActivity.class,new Pair[]{});
                            break;

                    }
                }else{
                    // Without a theme, only the settings action 5 launches anything.
                    if(pendingAction == 5){
                        AnkoInternals.internalStartActivity( MainActivity.this,SettingActivity.class, new Pair[0]);
                    }
                }
                // Cleared in every case, so a later call without a new tap starts nothing.
                currentZhuti = null;
                pendingAction = -1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refresh(RefreshEvent event) {
        loadZhutiList();
    }
    private HashMap viewCache;
    /**
     * Caches each view after its first findViewById; a stored null reads as absent, so a missing
     * view is searched for again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }


        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }


    public final ThemeAdapter getAdapter() {
        return adapter;
    }
}
