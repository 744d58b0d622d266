package com.velrodor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It opens the app under Robolectric and saves its first
 * screen as target/screen-arabic.png, and after the language switch as target/screen-english.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        start();
        waitForPicasso();
        screenshot("screen-arabic.png");
        switchLanguage();
        waitForPicasso();
        screenshot("screen-english.png");
    }
}
