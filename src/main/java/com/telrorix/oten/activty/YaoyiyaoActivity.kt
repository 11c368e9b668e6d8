/*
 * Shows the entries of one stored theme and, when the accelerometer reports a shake, plays a
 * sound, vibrates, flashes random entries on screen for about three seconds and then shows the
 * last one as the result. initView loads the theme from the "id" extra and its entries through
 * LitePal, then registers the activity as the accelerometer listener. The shaking flag is shared
 * by the sensor callback, a worker thread and the blocks that thread posts to the UI thread.
 * onDestroy unregisters the listener and clears the flag.
 */
package com.telrorix.oten.activty

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Vibrator

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity
import com.telrorix.oten.entity.ZhutiContent
import com.telrorix.oten.entity.ZhutiEntity
import com.telrorix.oten.view.ShareUtil

import kotlinx.android.synthetic.main.activity_yaoyiyao.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

import java.util.Random

class YaoyiyaoActivity : AdActivity(), SensorEventListener {
    companion object {
        /**
         * Passes the theme's row id as the "id" extra that initView reads back, with 0 if it is
         * absent.
         */
        fun start(context: Context, id: Long) {
            context.startActivity<YaoyiyaoActivity>("id" to id)
        }
    }

    /**
     * Written on the UI thread and read in the worker loop, hence volatile; while true, new shakes
     * are ignored so only one worker thread runs at a time.
     */
    @Volatile
    private var shaking = false
    private lateinit var contentList: List<ZhutiContent>
    private lateinit var mSensorManager: SensorManager
    private lateinit var zhutiEntity: ZhutiEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_yaoyiyao
    }

    override fun initView() {
        topbar.setTitle("摇一摇模式")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // The id must match a stored row, because an empty result makes [0] throw.
        zhutiEntity = LitePal.where("id=?", intent.getLongExtra("id", 0).toString())
            .find(ZhutiEntity::class.java)[0]

        tvZhuti.text = zhutiEntity.title
        // Entries are linked to the theme by its sysId, not by its row id.
        contentList =
            LitePal.where("ztSysId=?", zhutiEntity.sysId.toString()).find(ZhutiContent::class.java)
        ivShare.setOnClickListener {
        }

        tvEdit.setOnClickListener {
            EditZhutiActivity.start(currentActivity, zhutiEntity.id, true)
            finish()
        }

        //获取SensorManager负责管理传感器
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        //SensorManager获取传感器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)

        setUpAds(adWrapper, bannerWrapper)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        mSensorManager.unregisterListener(this)
        // Ends the worker thread's loop too, as its posted blocks may never run now.
        shaking = false
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }
        val values = event.values
        if (!shaking) {
            //判断是否进行了摇一摇
            if (Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14) {
                // Set before the thread starts so further events from the same shake skip this
                // branch.
                shaking = true
                playShakeSound()
                vibrate()
                //开始剧烈晃动
                Thread(Runnable {
                    // The posted block reads count when it runs, so after about 101 passes of 30
                    // ms (roughly 3 s) it sees count > 100 and ends the cycle.
                    var count = 0
                    while (shaking) {
                        tvContent.post {
                            // contentList must not be empty, because nextInt(0) throws.
                            tvContent.text = contentList[Random().nextInt(contentList.size)].content
                            if (count > 100) {
                                // Clearing the flag stops the loop and re-arms shake detection,
                                // and the result shown is whatever text is on screen at that
                                // moment.
                                shaking = false
                                ShareUtil.showResult(
                                    currentActivity,
                                    zhutiEntity.title,
                                    tvContent.text.toString()
                                )
                            }
                        }
                        count++
                        Thread.sleep(30)
                    }
                }).start()

            }
        }
    }

    //播放摇动音效
    private fun playShakeSound() {
        val mp = MediaPlayer.create(currentActivity, R.raw.shake_sound)
        // Each shake creates a new player, and it is released once its single playback finishes.
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    //播放震动效果
    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(500)
    }
}
