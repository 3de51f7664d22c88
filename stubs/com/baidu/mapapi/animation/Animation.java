// Stand-in for the Baidu Map SDK (not served by any registry; map rendering is device work): marker animation settings; no
// renderer plays them.
package com.baidu.mapapi.animation;

public abstract class Animation {
    long duration;
    RepeatMode repeatMode;
    int repeatCount;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * The listener is never called here, while the SDK reports the animation's start and end to
     * it.
     */
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public enum RepeatMode {
        REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
