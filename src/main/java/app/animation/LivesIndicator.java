/*
 * Tracks the remaining lives and shows them as a row of ten heart images, with the first livesLeft
 * hearts visible. The constructor picks the starting count from the level's difficulty and draws
 * the hearts, while loseLife decrements the count, animates the lost heart away and hands
 * completion to LoseLifeListener.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blackcatblues.mathchallenger.R;
import com.blackcatbluessoftware.mathchallenger.ActivityDaldaTo;

/**
 * Used for controlling the display of the hearts in the game-play screen.
 *
 */
public class LivesIndicator {

    public Integer livesLeft;
    public Integer startLives;
    public ImageView[] heartIcons;
    public Integer maxLives;
    public Integer pendingLoss = 0;
    public int level;

    public LivesIndicator(Context context, LinearLayout container, int level) {
        startLives = 3;
        maxLives = 3;
        this.level = level;
        // Handles lives in alternate difficulties
        livesLeft = startLives;
        // Difficulties 2 and 3 begin with a single life instead of startLives.
        if (ActivityDaldaTo.getDifficulty(level) == 2 || ActivityDaldaTo.getDifficulty(level) == 3) {
            livesLeft = 1;
        }
        // Assigns the hearts in the view to the ImageView array
        heartIcons = new ImageView[]{(ImageView) container.findViewById(R.id.live1),
                (ImageView) container.findViewById(R.id.live2),
                (ImageView) container.findViewById(R.id.live3),
                (ImageView) container.findViewById(R.id.live4),
                (ImageView) container.findViewById(R.id.live5),
                (ImageView) container.findViewById(R.id.live6),
                (ImageView) container.findViewById(R.id.live7),
                (ImageView) container.findViewById(R.id.live8),
                (ImageView) container.findViewById(R.id.live9),
                (ImageView) container.findViewById(R.id.live10),};
        refreshLives();
    }

    /**
     * livesLeft must be at least 1, or the index below becomes -1. From three lives it drops to 2,
     * so heartIcons[2], the rightmost visible heart, fades from full to hidden.
     */
    public void loseLife() {
        pendingLoss = 0;
        livesLeft--;
        ObjectAnimator animLightenHeart = ObjectAnimator.ofFloat(heartIcons[livesLeft], "Alpha",
                new float[]{1f, 0f});
        ObjectAnimator fadeHeart;
        // The heart after the lost one also fades from its current alpha; when that index would
        // pass the end of the array, the last heart is used instead.
        if (livesLeft + 1 > heartIcons.length - 1) {
            fadeHeart = ObjectAnimator.ofFloat(heartIcons[heartIcons.length - 1], "Alpha",
                    new float[]{heartIcons[heartIcons.length - 1].getAlpha(), 0f});
        } else {
            fadeHeart = ObjectAnimator.ofFloat(heartIcons[livesLeft + 1], "Alpha",
                    new float[]{heartIcons[livesLeft + 1].getAlpha(), 0f});
        }
        AnimatorSet animSetHeart = new AnimatorSet();
        animSetHeart.playTogether(animLightenHeart, fadeHeart);
        animSetHeart.addListener(new LoseLifeListener(this));
        animSetHeart.start();
    }

    // Draws heart icons depending on the remaining lives
    public final void refreshLives() {
        for (int i = 0; i < heartIcons.length; i++) {
            if (i < livesLeft) {
                heartIcons[i].setAlpha(1f);
            } else {
                heartIcons[i].setAlpha(0f);
            }
            // Clearing the clip undoes any partial crop a clip animation such as ClipTopUpdater
            // left on the heart.
            heartIcons[i].setClipBounds(null);
        }
    }

}
