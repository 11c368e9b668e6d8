/*
 * A tap on one of the three hand views plays that view's index against a random index for the
 * phone, and tvResult shows both hands and the outcome.
 */
package com.telrorix.oten.activty

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity

import kotlinx.android.synthetic.main.activity_caiquan.*

import java.util.Random

class CaiquanActivity : AdActivity() {
    companion object {
        val hands = arrayOf("石头", "剪刀", "布")

        /** Each hand beats the one after it: 石头 beats 剪刀, 剪刀 beats 布, 布 beats 石头. */
        fun outcome(user: Int, phone: Int): String {
            // The +3 keeps the remainder non-negative. For example, user 0 (石头) against phone 1
            // (剪刀) gives (0 - 1 + 3) % 3 = 2, which is 你赢了.
            return arrayOf("平局", "你输了", "你赢了")[(user - phone + 3) % 3]
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_caiquan
    }

    override fun initView() {
        topbar.setTitle("猜拳")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // This list's order must match hands, because one index both names the user's hand and
        // feeds outcome().
        listOf(tvShitou, tvJiandao, tvBu).forEachIndexed { user, hand ->
            hand.setOnClickListener {
                val phone = Random().nextInt(hands.size)
                tvResult.text = "你：${hands[user]}  手机：${hands[phone]}\n${outcome(user, phone)}"
            }
        }
    }
}
