/*
 * Base screen for the app's activities, run in a fixed order in onCreate: status bar style, enter
 * animation, the preInit hook, the subclass layout from getLayoutId, ButterKnife binding, then
 * initData. Subclasses must supply getLayoutId and initData, and may override preInit,
 * useImmersiveStatusBar and onSystemPermissionBack. Success, fail and loading tip dialogs are kept
 * in fields. onDestroy unregisters from EventBus and cancels those dialogs, so subclasses need not
 * clean up either.
 */
package com.telrorix.oten.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.telrorix.oten.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {

    /**
     * Set to this same instance in onCreate, so it is null until onCreate runs.
     */
    protected BaseActivity currentActivity;

    // -------------------------------- 0 init --------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useImmersiveStatusBar() is read once, before the content view is set, to choose which
        // QMUIStatusBarHelper call runs.
        if (useImmersiveStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            // Otherwise the status bar is put in light mode, with dark icons on a light bar.
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }

        currentActivity = this;

        // The enter animation is set here, and finish() sets the matching back animation for
        // leaving.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // preInit runs before setContentView, so no bound view exists yet when it is called.
        preInit();
        setContentView(getLayoutId());

        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // initData comes after it so bound fields are already set.
        ButterKnife.bind(this);

        initData();
    }

    protected abstract int getLayoutId();

    protected void preInit() {

    }

    protected abstract void initData();

    /**
     * The default true picks the translucent branch in onCreate. Returning false gives the
     * light-mode bar instead.
     */
    protected boolean useImmersiveStatusBar() {
        return true;
    }

    // -------------------------------- 1 switch --------------------------------------


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the back animation applies to this exit.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    // -------------------------------- 2 event --------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack. Every other result goes only to
        // super.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    /**
     * 从系统权限页面返回的回调
     */
    protected void onSystemPermissionBack() {
        // The default only prints a line, so a subclass must override it to react.
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    // -------------------------------- x widget --------------------------------------

    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    /**
     * The parameter shadows the field. The null and isShowing checks skip a dialog that was
     * already closed, for example one cancelled in onDestroy.
     */
    private void dismissToast(QMUITipDialog toastDialog) {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    /**
     * Each call replaces the toastDialog field without dismissing the previous toast. Each toast
     * is closed by its own delayed callback.
     */
    protected void showSuccessToast(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(message);
        toastDialog = builder.create();
        toastDialog.show();
        // Copied to a local because the next toast may reassign the field before the 1000 ms pass.
        QMUITipDialog shown = toastDialog;
        // The view only supplies the queue for the dismiss 1000 ms later. The callback closes
        // the dialog that this call shows.
        view.postDelayed(() -> dismissToast(shown), 1000L);
    }

    /**
     * Same flow as showSuccessToast, but with the fail icon.
     */
    protected void showFailToast(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        toastDialog = builder.create();
        toastDialog.show();
        QMUITipDialog shown = toastDialog;
        view.postDelayed(() -> dismissToast(shown), 1000L);
    }

    /**
     * Each call creates a new dialog and replaces the field, so dismissLoadingDialog() reaches
     * only the latest one.
     * The one shown before is dismissed first.
     */
    protected void showLoadingDialog(String message) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * The field stays set after dismissing. It is null only before the first showLoadingDialog or
     * after onDestroy.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    // -------------------------------- -1 mine --------------------------------------

    @Override
    protected void onDestroy() {
        // The isRegistered guard lets subclasses that never registered with EventBus pass through
        // unchanged.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling and dropping both dialogs keeps none attached after the activity is
        // destroyed.
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
