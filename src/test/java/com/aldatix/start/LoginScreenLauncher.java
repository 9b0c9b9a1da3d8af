/*
 * Brings up the login activity under Robolectric with native rendering and reports what appears on
 * screen. After the activity is set up, the main looper is idled so that queued work has run
 * before anything is read. The decor view is printed as an indented text tree of visible texts and
 * then drawn into a bitmap. If a dialog is still showing, its window gets the same treatment, and
 * its image is saved next to the first one.
 */
package com.aldatix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldatix.testing.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Starts the app as a person would: the stand-in API server (stubs/server) on 127.0.0.1 and the
 * launcher activity (the login screen) under Robolectric. Prints what the screen shows and saves
 * a PNG of it (Robolectric's native graphics), by default target/login-screen.png (-Dstart.png=...).
 * Not a test of its own: its name keeps it out of "mvn test"; run it with
 * mvn -B test -Dtest=LoginScreenLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenLauncher {
    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        // Fetched once for the class, before start reads its base URL.
        SERVER = TestServer.get();
    }

    @Test
    public void start() throws IOException {
        System.out.println("Stand-in API server: " + SERVER.baseUrl());
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = login.getWindow().getDecorView();
        System.out.println("The login screen shows:");
        print(screen, "  ");
        File png = new File(System.getProperty("start.png", "target/login-screen.png"));
        save(screen, png);
        System.out.println("Saved " + png.getAbsolutePath());

        // The latest dialog can be null, or one that has already been dismissed, so both cases are
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Over it, a dialog shows:");
            print(dialogView, "  ");
            // The dialog file takes its name from the main one, for example login-screen.png
            // becomes login-screen-dialog.png.
            File dialogPng = new File(png.getParentFile(), png.getName().replace(".png", "-dialog.png"));
            save(dialogView, dialogPng);
            System.out.println("Saved " + dialogPng.getAbsolutePath());
        }
    }

    private static void print(View v, String indent) {
        // A hidden view ends the walk here, so none of its children are printed.
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            String text = e.getText().toString();
            // An empty field prints its hint in brackets instead; a missing hint prints as "null".
            System.out.println(indent + "[" + (text.isEmpty() ? String.valueOf(e.getHint()) : text) + "]");
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() > 0) System.out.println(indent + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private static void save(View view, File file) throws IOException {
        // A view that has not been laid out has zero size, and a bitmap cannot be created that
        // way, so it is first measured at exactly 1080 wide and at most 1920 tall.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is made absolute first, so a bare file name still has a parent folder to
        // create.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
