package com.turntableview;

/**
 * Stand-in for the wheel library's listener (not served): told when a spin starts, and of the
 * sector it stops on.
 */
public interface SpinListener {
    void onEnd(int position, String text);

    void onStart();
}
