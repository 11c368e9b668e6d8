/*
 * Lays out the entries of one stored theme as the segments of a turntable view and shows the
 * segment where a spin stops. initView loads the theme from the "id" extra and its entries by
 * sysId through LitePal, then passes the trimmed texts to turntableView. The star button starts a
 * spin, whose SpinListener.onEnd hands the winning text to ShareUtil.showResult.
 */
package com.telrorix.oten.activty

import android.content.Context

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity
import com.telrorix.oten.entity.ZhutiContent
import com.telrorix.oten.entity.ZhutiEntity
import com.telrorix.oten.view.ShareUtil
import com.turntableview.SpinListener

import kotlinx.android.synthetic.main.activity_zhuanpan.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class ZhuanpanActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_zhuanpan
    }


    companion object {
        fun start(context: Context, id: Long) {
            context.startActivity<ZhuanpanActivity>("id" to id)
        }
    }

    private lateinit var zhutiEntity: ZhutiEntity


    override fun initView() {

        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // The id must match a stored row, because an empty result makes [0] throw.
        zhutiEntity =
            LitePal.where("id=?", intent.getLongExtra("id", 0).toString())
                .find(ZhutiEntity::class.java)[0]
        tvZhuti.text = zhutiEntity.title
        topbar.setTitle(zhutiEntity.title)
        val contentList =
            LitePal.where("ztSysId=?", zhutiEntity.sysId.toString()).find(ZhutiContent::class.java)
        val listText = arrayListOf<String>()
        contentList.forEach { listText.add(it.content.trim()) }
        // There is one segment per entry, and each text is trimmed so surrounding whitespace is
        // not drawn.
        turntableView.setTexts(contentList.size, listText)

        ivStar.setOnClickListener {
            turntableView.spin(7, object : SpinListener {
                override fun onEnd(position: Int, text: String?) {
                    // onEnd fires when the spin finishes, which can be after the user has left, so
                    // no result is shown on a finishing activity.
                    if (!currentActivity.isFinishing) {
                        ShareUtil.showResult(currentActivity, zhutiEntity.title, text)
                    }
                }

                override fun onStart() {
                }

            })
        }

        tvEdit.setOnClickListener {
            EditZhutiActivity.start(currentActivity, zhutiEntity.id, true)
            finish()
        }


        setUpAds(adWrapper, bannerWrapper)
    }

}
