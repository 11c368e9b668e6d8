/*
 * Helpers for the Robolectric tests. Under Robolectric, startActivity only records an Intent. So
 * tap() and click() perform a click, run the main looper and return the next recorded Intent, and
 * open() builds that Intent's activity and takes it through setup(). launch() waits for the
 * default themes in LitePal before it opens the launcher screen. The other helpers read views,
 * grid titles, stored options and the last dialog.
 */
package com.telrorix.oten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrorix.oten.entity.ZhutiContent;
import com.telrorix.oten.entity.ZhutiEntity;

import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Not a test: runs the app in Robolectric, App from the manifest, and drives it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected static void idle() {
        // Runs every task that is due on the main looper, so posted work finishes before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the launcher screen once DefaultThemeData's thread is done, so that its RefreshEvent
     * is not left on the main looper at the end of a test, and waits until the grid shows them.
     */
    protected static MainActivity launch() throws Exception {
        awaitDefaultThemes();
        MainActivity main = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrorix.oten"));
        // Tries up to 500 rounds of 10 ms, about 5 s, idling each time, until the grid holds the
        // six default themes.
        for (int i = 0; i < 500 && main.getAdapter().getItemCount() < 6; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(6, main.getAdapter().getItemCount());
        return main;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** Taps the theme's image and returns the screen that this started, or null. */
    protected static Intent tap(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.list);
        int position = titles(main).indexOf(title);
        // RecyclerView has view holders only for rows that are laid out, so the row is scrolled
        // into view and idle() lays it out first.
        list.scrollToPosition(position);
        idle();
        return click(main, list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static Intent click(Activity screen, int id) {
        return click(screen, screen.findViewById(id));
    }

    private static Intent click(Activity screen, android.view.View view) {
        view.performClick();
        idle();
        // Takes the next Intent the screen started and removes it from the shadow's queue; the
        // result is null if there is none.
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.getAdapter().getItemCount(); i++) {
            titles.add(main.getAdapter().getItem(i).getTitle());
        }
        return titles;
    }

    protected static ZhutiEntity theme(String title) {
        // Returns the first theme with this title; get(0) throws if there is none.
        return LitePal.where("title=?", title).find(ZhutiEntity.class).get(0);
    }

    private static void awaitDefaultThemes() throws Exception {
        // Sleeps without idling, because the rows are written off the main thread. It waits about
        // 5 s at most for 20 option rows.
        for (int i = 0; i < 500 && LitePal.where("id>?", "0").find(ZhutiContent.class).size() < 20; i++) {
            Thread.sleep(10);
        }
        // The extra 50 ms lets the writing thread finish what comes after its last row, and idle()
        // then runs what it posted.
        Thread.sleep(50);
        idle();
    }

    protected static void setType(String title, int type) throws Exception {
        awaitDefaultThemes();
        // Waits first, so the default theme exists before its type is changed and saved.
        ZhutiEntity theme = theme(title);
        theme.setType(type);
        theme.save();
    }

    protected static List<String> options(String title) {
        List<String> options = new ArrayList<>();
        for (ZhutiContent content : LitePal.where("ztSysId=?", "" + theme(title).getSysId()).find(ZhutiContent.class)) {
            options.add(content.getContent());
        }
        return options;
    }

    /** The message of the dialog last shown, or null if none shows. */
    protected static String resultShown() {
        // The latest dialog stays set after it is dismissed, so this can return a dialog shown
        // earlier in the same test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
