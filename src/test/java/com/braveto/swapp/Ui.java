package com.braveto.swapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: waiting for loader replies, following started screens, reading texts. */
public class Ui {

    /** Loader replies come on background threads: idle the main looper until done holds. */
    public static void waitFor(BooleanSupplier done) {
        // done is asked once a round: next() consumes the started screen when it asks.
        boolean ok = done.getAsBoolean();
        try {
            for (int i = 0; i < 200 && !ok; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                ok = done.getAsBoolean();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(ok);
    }

    /** Waits for the screen that activity starts next and builds it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity activity, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Waits until the last toast says text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row the adapter makes. */
    public static List<String> rowTexts(Adapter adapter, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, null).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
