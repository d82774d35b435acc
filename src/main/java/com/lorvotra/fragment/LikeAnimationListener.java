/*
 * Updates a video subject row when its like animation ends. If the row still shows the same item,
 * it sets the liked or unliked icon and changes the shown praise count by one. isPraised must
 * already hold the new state by then, because true adds one and false subtracts one.
 */
package com.lorvotra.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.VideoSubjectItem;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.ErrorLogger;

final class LikeAnimationListener implements Animation.AnimationListener {

    final VideoSubjectAdapter host;
    final View itemView;
    final VideoSubjectItem subjectItem;
    final View icon;

    LikeAnimationListener(VideoSubjectAdapter host, View itemView, VideoSubjectItem subjectItem, View icon) {
        this.host = host;
        this.itemView = itemView;
        this.subjectItem = subjectItem;
        this.icon = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Row views are recycled, so this identity check skips the update when the view now shows
        // a different item; invalidate still runs.
        if (itemView.getTag() == subjectItem) {
            TextView praiseCountText = (TextView) itemView.findViewById(R.id.tv_praise_count_video_subject);
            if (subjectItem.isPraised) {
                ((ImageView) icon).setImageResource(R.drawable.ic_liked);
            } else {
                ((ImageView) icon).setImageResource(R.drawable.ic_like);
            }
            if (subjectItem.praiseCount != null) {
                // Commas are removed before parsing, so "1,234" liked becomes 1235 and is stored
                // back as "1235", without the separator.
                String praiseCount = subjectItem.praiseCount.replace(",", "");

                if (AdsUtils.isNumeric(praiseCount)) {
                    try {
                        // A value outside the int range fails to parse; the error is logged and
                        // the count stays as it was.
                        int praiseCountInt = Integer.parseInt(praiseCount);
                        if (subjectItem.isPraised) {
                            praiseCountInt = praiseCountInt + 1;
                        } else {
                            praiseCountInt = praiseCountInt - 1;
                        }
                        subjectItem.praiseCount = String.valueOf(praiseCountInt);
                        praiseCountText.setText(subjectItem.praiseCount);
                    } catch (Exception ex) {
                        ErrorLogger.logError();
                    }
                }
            }
        }
        // Redraws the row whether or not it was changed.
        itemView.invalidate();
    }
}
