/*
 * Base fragment that inflates the subclass layout, binds ButterKnife to the root view and calls
 * initViews each time a view is created. initData runs only on the first onViewCreated for this
 * fragment instance. Like BaseActivity, it sends request code 1025 to onSystemPermissionBack, and
 * in onDestroy it unregisters from EventBus and cancels its dialogs.
 */
package com.telrorix.oten.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    /**
     * Becomes false after the first initData, so later view creations on the same instance skip
     * it.
     */
    private boolean firstShowPending = true;
    protected FragmentActivity activity;

    // -------------------------------- 0 init --------------------------------------

    @Override
    protected View onCreateView() {
        activity = getActivity();

        // Inflated with a null parent, so the layout_ attributes on the root element are not
        // applied against a container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);

        // Runs on every view creation, after binding, so bound fields are set.
        initViews();

        return view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (firstShowPending) {
            initData();
            firstShowPending = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    protected void initData() {

    }

    /**
     * The default only prints, so subclasses override it to handle code 1025.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    // -------------------------------- 1 event --------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    // -------------------------------- x widget --------------------------------------

    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    // -------------------------------- -1 destroy --------------------------------------

    @Override
    public void onDestroy() {
        // Unregisters only if registered, then cancels any dialog still held.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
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
