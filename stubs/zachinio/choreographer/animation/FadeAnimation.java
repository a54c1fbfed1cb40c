package zachinio.choreographer.animation;

import android.view.View;

/**
 * Small replacement for the zachinio FadeAnimation: takes the view's alpha from where it stands
 * when started to the given alpha over the given milliseconds.
 */
public class FadeAnimation {
    private final View view;
    private final float alpha;
    private final int milliseconds;

    public FadeAnimation(View view, float alpha, int milliseconds) {
        this.view = view;
        this.alpha = alpha;
        this.milliseconds = milliseconds;
    }

    public void start() {
        view.animate().alpha(alpha).setDuration(milliseconds).start();
    }
}
