package com.zaltelin.speakerclock;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (mvn test -Dtest=StartApp): launches MainActivity under Robolectric as a
 * launcher does and saves its screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Saves the launched main screen to target/main-screen.png.
     */
    @Test
    public void start() throws IOException {
        Host.reset();
        // The host's clock starts at 1970: bring it to now, so that the clock shows the time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
        View screen = Host.start().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when the PNG cannot be written; the assert turns that into a
            // failed run rather than a bad file.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Main screen saved to " + png.getAbsolutePath());
    }
}
