package zachinio.choreographer;

import java.util.ArrayList;
import java.util.List;

import zachinio.choreographer.animation.FadeAnimation;

/**
 * Small replacement for the zachinio Choreographer animation helper: collects animations and
 * starts them all at once.
 */
public class Choreographer {
    private final List<FadeAnimation> animations = new ArrayList<>();

    public void addAnimationAsync(FadeAnimation animation) {
        animations.add(animation);
    }

    public void animate() {
        for (FadeAnimation animation : animations) {
            animation.start();
        }
    }
}
