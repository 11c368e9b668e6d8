/*
 * Application subclass that stores itself as a static singleton, then sets up the database, the
 * swipe-back manager, HTTP, analytics pre-init and default theme data when the process starts.
 */
package com.telrorix.oten;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.telrorix.oten.ad.AdConfig;
import com.telrorix.oten.init.DefaultThemeData;
import com.telrorix.oten.init.HttpInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;
    public static App getInstance(){
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below, so code they trigger can already use getInstance.
        instance=this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initHttp(this);
        UMConfigure.preInit(this, AdConfig.umengAppKey,getString(R.string.channel));
        DefaultThemeData.insertDefaultThemes();
    }
}
