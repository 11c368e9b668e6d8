package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch is not served): a plain
 * AppCompatActivity, without swipe back.
 */
public class QMUIActivity extends AppCompatActivity {
}
