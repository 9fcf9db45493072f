package views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dongwuhuadian.sztf.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadingViewHelper {

    private static final int ANIM_DURATION = 1000;

    private static LoadingViewHelper instance;

    private FrameLayout container;



    /**
     * Weak so this helper does not keep the activity alive; once it is collected, show() and
     * hide() do nothing.
     */
    private WeakReference<Activity> activityRef;

    private ValueAnimator rotationAnim;

    private final ExecutorService imageExecutor = Executors.newSingleThreadExecutor();


    public LoadingViewHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
        initContainer();
    }

    /**
     * The first caller's activity is kept; later calls return the same instance whatever activity
     * they pass, until hide() releases it.
     */
    public static LoadingViewHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LoadingViewHelper.class) {
                if (instance == null) {
                    instance = new LoadingViewHelper(activity);
                }
            }
        }
        return instance;
    }

    private void initContainer() {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Inflated without a parent so show() can attach it to the decor view.
        container = (FrameLayout) activity.getLayoutInflater()
                .inflate(R.layout.loading_animation, null, false);

        View loadingImage = container.findViewById(R.id.loadingImage);
        rotationAnim = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotationAnim.setDuration(ANIM_DURATION);
        rotationAnim.setInterpolator(new LinearInterpolator());
        // One full turn per second at constant speed, repeated until hide() cancels it.
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.start();
    }

    public void show() {
        if (activityRef.get() == null) return;

        // View changes are posted to the UI thread, so callers may be on any thread. A show while
        // the overlay is up leaves it as it is.
        activityRef.get().runOnUiThread(() -> {
            if (container.getParent() == null) {
                ((ViewGroup) activityRef.get().getWindow().getDecorView())
                    .addView(container);
            }
        });
    }

    public void hide() {
        // hide() tears this helper down, so the next getInstance() builds a new one.
        instance = null;
        Activity activity = activityRef.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // 1. 取消动画
            if (rotationAnim != null) {
                rotationAnim.cancel();
                rotationAnim.removeAllUpdateListeners();
            }
            // 2. 移除 View
            if (container != null) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
                container.removeAllViews();
            }

            // 3. 关闭线程池
            imageExecutor.shutdownNow();
        });
    }
}
