/*
 * Adds or edits a theme. In edit mode it fills the title, the mode button and one option per line
 * from the database. On save it checks the input, stores the theme, rewrites its options and posts
 * RefreshEvent before it finishes.
 */
package com.telrorix.oten.activty

import android.content.Context

import com.telrorix.oten.R
import com.telrorix.oten.ad.AdActivity
import com.telrorix.oten.entity.RefreshEvent
import com.telrorix.oten.entity.ZhutiContent
import com.telrorix.oten.entity.ZhutiEntity

import kotlinx.android.synthetic.main.activity_edit_zhuti.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class EditZhutiActivity : AdActivity() {
    companion object {
        /** With isEdit false a new theme is added, and id is not read. */
        fun start(context: Context, id: Long, isEdit: Boolean) {
            context.startActivity<EditZhutiActivity>("id" to id, "isEdit" to isEdit)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_zhuti
    }

    override fun initView() {
        val isEdit = intent.getBooleanExtra("isEdit", false)
        topbar.setTitle(if (isEdit) "编辑主题" else "添加主题")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // The position of each mode's button is its type.
        val modes = listOf(rbZhuanpan, rbChoujiang, rbYaoyiyao)
        // The save handler captures this one object, so saving an edited theme updates the row
        // that was loaded instead of adding a new one.
        val zhutiEntity: ZhutiEntity
        if (isEdit) {
            zhutiEntity = LitePal.where("id=?", intent.getLongExtra("id", 0).toString())
                .find(ZhutiEntity::class.java)[0]
            etTitle.setText(zhutiEntity.title)
            // type picks the button by index; for example, 1 checks rbChoujiang.
            modes[zhutiEntity.type].isChecked = true
            etContent.setText(
                LitePal.where("ztSysId=?", zhutiEntity.sysId.toString())
                    .find(ZhutiContent::class.java).joinToString("\n") { it.content })
        } else {
            zhutiEntity = ZhutiEntity()
            // sysId is set once, at creation, to the time in milliseconds. Edits keep it, so the
            // options stay linked to the theme.
            zhutiEntity.sysId = System.currentTimeMillis()
            zhutiEntity.image = R.mipmap.ic_zdy
        }

        tvSave.setOnClickListener {
            val title = etTitle.text.toString().trim()
            // For example, "北京\n\n 上海 \n" gives [北京, 上海], because each line is trimmed and blank
            // lines are dropped.
            val options = etContent.text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (title.isEmpty() || options.isEmpty()) {
                // The title is checked first, so when both fields are empty only 请输入主题 shows.
                showFailToast(tvSave, if (title.isEmpty()) "请输入主题" else "请输入选项")
                return@setOnClickListener
            }
            zhutiEntity.title = title
            // indexOfFirst gives -1 when no mode button is checked.
            zhutiEntity.type = modes.indexOfFirst { it.isChecked }
            // The theme is saved before its options, and a new theme's row is inserted here.
            zhutiEntity.save()
            // The options are written anew, linked to the theme by its sysId.
            LitePal.deleteAll(ZhutiContent::class.java, "ztSysId=?", zhutiEntity.sysId.toString())
            options.forEach { ZhutiContent().apply { ztSysId = zhutiEntity.sysId; content = it }.save() }
            EventBus.getDefault().post(RefreshEvent())
            finish()
        }
    }
}
