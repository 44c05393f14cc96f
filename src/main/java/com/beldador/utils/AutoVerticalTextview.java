/*
 * A self-rescheduling Runnable drives the loop on the view's own message queue: each run advances
 * currentId, writes the next text into the hidden child and calls showNext. setTextList must come
 * before startAutoScroll. setAnimTime supplies the slide; without it the change is instant.
 */
package com.beldador.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each text of a list for the still time, then slides up to the next one, looping; a click
 * gives the index of the text shown.
 */
public class AutoVerticalTextview extends TextSwitcher {
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * -1 means no text has been shown yet; the first run makes it 0, and clicks are ignored until
     * then.
     */
    private int currentId = -1;
    private long mStillTime = 2000;
    private OnItemClickListener itemClickListener;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // With three texts the ids run 0, 1, 2, 0. This needs a non-empty list, which
            // startAutoScroll checks before the first run.
            currentId = (currentId + 1) % textList.size();
            // The view after the shown one takes the text, then slides in.
            TextView next = (TextView) getChildAt(1 - getDisplayedChild());
            next.setText(textList.get(currentId));
            showNext();
            // mStillTime is read at each step, so a new still time applies from the next change.
            postDelayed(this, mStillTime);
        }
    };

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher's two children at once; single line keeps a long text from
        // changing the height mid-slide.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            return textView;
        });
        setOnClickListener(v -> {
            if (itemClickListener != null && currentId >= 0) {
                itemClickListener.onItemClick(currentId);
            }
        });
    }

    public void setTextList(ArrayList<String> titles) {
        // The list is kept, not copied, and the next step starts again from its first text; this
        // neither starts nor stops scrolling.
        textList = titles;
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // Offsets are fractions of the view's own height: the new text enters from 1 below and the
        // old one leaves to 1 above, so both move upward.
        setInAnimation(slide(1, 0, animDuration));
        setOutAnimation(slide(0, -1, animDuration));
    }

    private static Animation slide(float fromY, float toY, long duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void startAutoScroll() {
        // Clearing first stops a second start from queueing a parallel loop that would change
        // texts twice as often.
        stopAutoScroll();
        if (!textList.isEmpty()) {
            // This runs at once so the first text shows without waiting a full still time.
            mScroll.run();
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(mScroll);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
