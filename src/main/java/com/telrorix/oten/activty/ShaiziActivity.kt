/*
 * Dice screen: each tap on tvRoll writes a new face into tvDice.
 */
package com.telrorix.oten.activty

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity

import kotlinx.android.synthetic.main.activity_shaizi.*

import java.util.Random

class ShaiziActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_shaizi
    }

    override fun initView() {
        topbar.setTitle("摇色子")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        tvRoll.setOnClickListener {
            // nextInt(6) gives 0 to 5, so the face is 1 to 6.
            tvDice.text = (Random().nextInt(6) + 1).toString()
        }
    }
}
