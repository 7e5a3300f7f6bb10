package com.Renbenia.offline;

import static org.junit.Assert.assertTrue;

import com.Renbenia.offline.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void firstStartAnswersConsentAndShowsTheCategories() {
        MainActivity main = TestSupport.startApp();
        List<String> texts = TestSupport.texts(main);
        assertTrue(texts.toString(), texts.contains("Stories") && texts.contains("Songs"));
    }
}
