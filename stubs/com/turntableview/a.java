package com.turntableview;

/**
 * Stand-in for the wheel library's listener (not served), under the name its callers use: told
 * when a spin starts, and of the sector it stops on.
 */
public interface a {
    void a(int position, String text);

    void onStart();
}
