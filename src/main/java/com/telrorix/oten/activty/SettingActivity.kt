/*
 * Settings screen whose one action, tvAddZhuti, opens the edit screen to add a new theme.
 */
package com.telrorix.oten.activty

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        topbar.setTitle("设置")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        tvAddZhuti.setOnClickListener {
            EditZhutiActivity.start(currentActivity, 0, false)
        }
    }
}
