/*
 * TestSupport.startApp and settle(1000) bring up MainActivity, and the text of every view on the
 * screen is printed. The decor view is then drawn onto an ARGB_8888 bitmap of the screen's size
 * and compressed as PNG; the quality of 100 has no effect because PNG is lossless.
 */
package com.Renbenia.offline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Renbenia.offline.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (mvn test -Pstart): launches the app, prints the main screen and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        MainActivity main = TestSupport.startApp();
        TestSupport.settle(1000);
        View screen = main.getWindow().getDecorView();
        System.out.println("MAIN SCREEN: " + TestSupport.texts(screen));
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + file.getAbsolutePath());
    }
}
