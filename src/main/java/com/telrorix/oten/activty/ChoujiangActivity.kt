/*
 * Lottery screen for one theme. initView loads the theme by the id extra and its options by sysId,
 * then lists the options. A tap on tvDraw shows one option at random in ShareUtil's dialog, and
 * tvEdit hands the theme to the edit screen.
 */
package com.telrorix.oten.activty

import android.content.Context

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity
import com.telrorix.oten.entity.ZhutiContent
import com.telrorix.oten.entity.ZhutiEntity
import com.telrorix.oten.view.ShareUtil

import kotlinx.android.synthetic.main.activity_choujiang.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class ChoujiangActivity : AdActivity() {
    companion object {
        fun start(context: Context, id: Long) {
            context.startActivity<ChoujiangActivity>("id" to id)
        }
    }

    private lateinit var zhutiEntity: ZhutiEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_choujiang
    }

    override fun initView() {
        topbar.setTitle("抽奖模式")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // A missing extra reads as 0, and [0] expects a row with this id to exist.
        zhutiEntity = LitePal.where("id=?", intent.getLongExtra("id", 0).toString())
            .find(ZhutiEntity::class.java)[0]
        tvZhuti.text = zhutiEntity.title
        val contentList =
            LitePal.where("ztSysId=?", zhutiEntity.sysId.toString()).find(ZhutiContent::class.java)
        // The options are trimmed only for this list; a draw shows the stored text.
        tvContent.text = contentList.joinToString("\n") { it.content.trim() }

        tvDraw.setOnClickListener {
            // contentList is read once, so draws use the options as they were when the screen
            // opened.
            ShareUtil.showResult(currentActivity, zhutiEntity.title, contentList.random().content)
        }

        tvEdit.setOnClickListener {
            EditZhutiActivity.start(currentActivity, zhutiEntity.id, true)
            // Finishing here means that leaving the edit screen does not return to this screen
            // with its old options.
            finish()
        }

        setUpAds(adWrapper, bannerWrapper)
    }
}
