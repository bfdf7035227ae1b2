/*
 * When run, jumps the owner activity's viewPager to its videoNo page; the false argument turns off
 * smooth scrolling.
 */
package app.ui;

import com.brivaro.shortvideo.VideoPlayActivity.PageHolder;

public class VideoPlayRunnable implements Runnable {
    public final PageHolder owner;

    public VideoPlayRunnable(PageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.viewPager.setCurrentItem(owner.activity.videoNo, false);
    }
}
