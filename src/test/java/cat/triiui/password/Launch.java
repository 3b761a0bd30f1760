/*
 * Runs the app's first screen without a device, as a JUnit method rather than a check:
 * MainActivity_ is set up, pending main-looper work is drained, every visible text on the screen
 * is printed, and the whole window is drawn into target/first-screen.png.
 */
package cat.triiui.password;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cat.triiui.password.activities.MainActivity_;

/**
 * The README's start command, not a test: Robolectric starts MainApp and the launcher
 * MainActivity_ as a phone would; this prints the texts of the first screen and saves its
 * picture to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity_.class);
        // Runs every task queued on the main looper, so work the activity posted during setup is
        // on screen before it is read or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);

        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode makes
        // draw() produce real pixels. Bitmap.createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the first screen: target/first-screen.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE (INVISIBLE or GONE) hides its whole
     * subtree. An empty TextView prints its hint in brackets, and "[null]" when it has no hint.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
