package com.zaltelin.speakerclock.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Scales one view between two fixed factors, growing from the centre and shrinking back.
 */
public class AnimationManager {
    private final float from;
    private final View circleOnPlay;
    private final float to;

    /**
     * from and to are size multipliers of the view, where 1 is its laid-out size.
     */
    public AnimationManager(View circleOnPlay,float from,float to){
        this.from= from;
        this.circleOnPlay=circleOnPlay;
        this.to= to;
    }
    public void play() {
        //  Create a scale animation from the initial to the final scale
        Animation scaleAnimation = new ScaleAnimation(
                from, to, //  Initial and final scale for the x-axis
                from, to, //  Initial and final scale for the y-axis
                Animation.RELATIVE_TO_SELF, 0.5f, //  Pivot point of the X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); //  Pivot point of the Y scaling

        // Without this the view would snap back to its unscaled size when the animation ends.
        scaleAnimation.setFillAfter(true); //  Maintain the final state of the animation

        //  The animation lasts 5000ms = 5s
        scaleAnimation.setDuration(5000);


        //  Set the animation for the circle view and start the animation
        circleOnPlay.setVisibility(View.VISIBLE);
        circleOnPlay.startAnimation(scaleAnimation);



    }
    /**
     * Runs the forward scale backwards (to, from) in 1 second instead of 5, keeping the same
     * centre pivot.
     */
    public void playReverse(){
        Animation animation = new ScaleAnimation(
                        to, from,
                        to, from,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // Keeps the view at the from size after shrinking rather than restoring its layout
                // size.
                animation.setFillAfter(true);
                animation.setDuration(1000);
                circleOnPlay.setVisibility(View.VISIBLE);
                circleOnPlay.startAnimation(animation);


    }
}
