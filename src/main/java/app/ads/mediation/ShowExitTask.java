/*
 * Builds and shows a dialog laid out from top to bottom: a frame that NativeManager.showInto fills
 * for the "exit" placement, a question, then Exit and Cancel buttons. It creates views, so it has
 * to run on the main thread.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easygame.commons.ads.listener.ExitListener;

/**
 * The exit dialog: a native ad when one is ready, and the host's Exit and Cancel answers.
 */
final class ShowExitTask implements Runnable {
    private final Activity activity;
    private final ExitListener exitListener;

    ShowExitTask(Activity activity, ExitListener exitListener) {
        this.activity = activity;
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout adBox = new FrameLayout(activity);
        layout.addView(adBox);
        NativeManager.showInto(adBox, 0, "exit");
        TextView message = new TextView(activity);
        message.setText("Exit now?");
        layout.addView(message);
        layout.addView(button(dialog, "Exit", true));
        layout.addView(button(dialog, "Cancel", false));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Each button dismisses the dialog before it tells the listener; with no listener the button
     * only closes the dialog. Closing with the back key calls neither onExit nor onCancel, because
     * no cancel listener is set.
     */
    private Button button(final Dialog dialog, String text, final boolean exit) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (exitListener == null) return;
                if (exit) exitListener.onExit();
                else exitListener.onCancel();
            }
        });
        return button;
    }
}
