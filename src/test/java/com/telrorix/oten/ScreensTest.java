/*
 * Each test opens a theme's screen by a tap on the grid, after setType has chosen which screen the
 * theme's type leads to. It then acts on the screen as a user would and checks what the screen
 * shows against the options stored for that theme. assertOpensEdit checks the screens that offer
 * tvEdit and also expects them to finish. The shake test drives the accelerometer, vibrator and
 * media player through Robolectric's shadows, and checks that closing the screen ends its worker
 * thread.
 */
package com.telrorix.oten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.telrorix.oten.activty.CaiquanActivity;
import com.telrorix.oten.activty.EditZhutiActivity;
import com.telrorix.oten.activty.YaoyiyaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The screens that a theme, the settings and an edit open. */
public class ScreensTest extends AppRun {

    @Test
    public void wheelSpinsToAnOptionAndSharesIt() throws Exception {
        // 吃什么 keeps its stored type, which opens the wheel.
        Activity wheel = open(tap(launch(), "吃什么"));
        assertEquals("吃什么", text(wheel, R.id.tvZhuti));
        wheel.findViewById(R.id.ivStar).performClick();
        // Five seconds of looper time let the spin animation run out, and the result dialog shows
        // when it ends.
        shadowOf(wheel.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String result = resultShown();
        // The result is used as the failure message, so a wrong draw shows what was drawn.
        assertTrue(result, options("吃什么").contains(result));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Intent.createChooser wraps the ACTION_SEND Intent in EXTRA_INTENT, so the test unwraps
        // it here.
        Intent send = shadowOf(wheel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("吃什么：" + result, send.getStringExtra(Intent.EXTRA_TEXT));
        assertOpensEdit(wheel, "吃什么");
    }

    @Test
    public void shakeOverTheThresholdCyclesThenShowsAResult() throws Exception {
        // Type 2 sends the tap on 去哪玩 to the shake screen.
        setType("去哪玩", 2);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // reading sends one accelerometer event with the given values to every listener registered
        // with the sensor manager.
        Consumer<float[]> reading = values -> sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
        // Robolectric's MediaPlayer shadow needs media info for each data source, so every source
        // gets empty info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<YaoyiyaoActivity> screen =
                Robolectric.buildActivity(YaoyiyaoActivity.class, tap(launch(), "去哪玩")).setup();
        YaoyiyaoActivity shake = screen.get();

        // Each axis here is at most 13.9, while the shakes below reach 14.5 on one axis; this
        // reading must not trigger a shake.
        reading.accept(new float[]{3, 13.9f, 9.8f});
        Thread.sleep(300);
        // Sleeping and then idling gives any work that a shake would post from another thread time
        // to show.
        idle();
        assertNull(resultShown());
        assertEquals("摇一摇手机", text(shake, R.id.tvContent));

        reading.accept(new float[]{0, 0, -14.5f});
        // The 500 ms vibration starts as soon as the shake is seen, before any result.
        assertEquals(500, shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Polls for up to 10 s while the options cycle, idling so that the dialog can show.
        for (int i = 0; i < 1000 && resultShown() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(options("去哪玩").contains(resultShown()));
        // The last option shown in tvContent is the same as the one in the dialog.
        assertEquals(resultShown(), text(shake, R.id.tvContent));
        // The controller has not destroyed the screen, so the shake below still reaches it.
        assertOpensEdit(shake, "去哪玩");

        // Closed while the options still cycle, the screen ends its worker thread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        reading.accept(new float[]{14.5f, 0, 0});
        Thread worker = null;
        for (int i = 0; i < 100 && worker == null; i++) {
            Thread.sleep(10);
            // The worker is the new thread with Yaoyiyao in a stack frame, and the test polls for
            // it for up to 1 s.
            worker = Thread.getAllStackTraces().keySet().stream().filter(thread -> !before.contains(thread)
                    && Arrays.toString(thread.getStackTrace()).contains("Yaoyiyao")).findFirst().orElse(null);
        }
        // destroy() runs the screen's teardown, and the worker must end within the one-second
        // join.
        screen.destroy();
        worker.join(1000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void lotteryDrawsOneOfItsOptions() throws Exception {
        // Type 1 sends the tap on 大冒险 to the lottery.
        setType("大冒险", 1);
        Activity lottery = open(tap(launch(), "大冒险"));
        assertEquals(String.join("\n", options("大冒险")), text(lottery, R.id.tvContent));
        click(lottery, R.id.tvDraw);
        assertTrue(options("大冒险").contains(resultShown()));
        assertOpensEdit(lottery, "大冒险");
    }

    @Test
    public void rockPaperScissorsShowsBothHandsAndTheOutcomeOfEachPair() throws Exception {
        // Rows: the user's 石头, 剪刀, 布; columns: the phone's.
        String[][] outcomes = {{"平局", "你赢了", "你输了"}, {"你输了", "平局", "你赢了"}, {"你赢了", "你输了", "平局"}};
        for (int user = 0; user < 3; user++) {
            for (int phone = 0; phone < 3; phone++) {
                // All nine pairs are checked on outcome() alone, before any screen opens.
                assertEquals(outcomes[user][phone], CaiquanActivity.Companion.outcome(user, phone));
            }
        }
        Activity game = open(tap(launch(), "猜拳"));
        click(game, R.id.tvBu);
        Matcher shown = Pattern.compile("你：布  手机：(石头|剪刀|布)\n(.+)").matcher(text(game, R.id.tvResult));
        assertTrue(shown.matches());
        // The phone's hand is random, so the outcome is looked up in the row for 布 using the hand
        // that was shown.
        assertEquals(outcomes[2][Arrays.asList("石头", "剪刀", "布").indexOf(shown.group(1))], shown.group(2));
    }

    @Test
    public void diceRollsAFaceFromOneToSix() throws Exception {
        Activity dice = open(tap(launch(), "摇色子"));
        click(dice, R.id.tvRoll);
        assertTrue(text(dice, R.id.tvDice).matches("[1-6]"));
    }

    @Test
    public void editSavesTheModeAndOptionsAndTheNextTapFollowsIt() throws Exception {
        MainActivity main = launch();
        // The wheel's tvEdit starts the edit screen, which is then opened from that Intent.
        Activity edit = open(click(open(tap(main, "去哪玩")), R.id.tvEdit));
        assertEquals("去哪玩", text(edit, R.id.etTitle));
        ((RadioButton) edit.findViewById(R.id.rbYaoyiyao)).setChecked(true);
        ((EditText) edit.findViewById(R.id.etContent)).setText("北京\n\n 上海 \n");
        click(edit, R.id.tvSave);
        assertTrue(edit.isFinishing());
        assertEquals(Arrays.asList("北京", "上海"), options("去哪玩"));
        // The grid has reloaded through RefreshEvent, so the tap now follows the saved type 2.
        assertEquals(YaoyiyaoActivity.class.getName(), tap(main, "去哪玩").getComponent().getClassName());
    }

    @Test
    public void themeAddedFromSettingsAppearsOnTheGridAndAnEmptyTitleSavesNothing() throws Exception {
        MainActivity main = launch();
        // Settings, then its add button, opens the edit screen with isEdit false.
        Activity edit = open(click(open(click(main, R.id.settingButton)), R.id.tvAddZhuti));
        ((EditText) edit.findViewById(R.id.etContent)).setText("看电影\n去爬山");
        // Two saves with only options and no title: each save shows a toast, and neither saves the
        // theme nor finishes the screen.
        click(edit, R.id.tvSave);
        click(edit, R.id.tvSave);
        assertFalse(edit.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        // Each of the two toasts closes a second after it shows.
        shadowOf(edit.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        ((EditText) edit.findViewById(R.id.etTitle)).setText("周末");
        click(edit, R.id.tvSave);
        assertTrue(edit.isFinishing());
        // The new theme now heads the grid, ahead of 真心话.
        assertEquals(Arrays.asList("周末", "真心话"), titles(main).subList(0, 2));
        assertEquals(Arrays.asList("看电影", "去爬山"), options("周末"));
    }

    /**
     * Clicks tvEdit and checks three things: the edit screen is started in edit mode, it gets this
     * theme's row id, and the current screen finishes.
     */
    private static void assertOpensEdit(Activity screen, String title) {
        Intent edit = click(screen, R.id.tvEdit);
        assertEquals(EditZhutiActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(theme(title).getId(), edit.getLongExtra("id", 0));
        assertTrue(edit.getBooleanExtra("isEdit", false) && screen.isFinishing());
    }
}
