package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvivik.booster.security.R;

/**
 * Tells the user how much memory a one-tap boost freed
 */
public class CleanResultDialog extends Dialog {

    public CleanResultDialog(Activity activity, String freedMemory) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clean_result);
        ((TextView) findViewById(R.id.clean_result_freed)).setText(
                activity.getString(R.string.boost_result_freed, freedMemory));
        // Key events stay with the activity, whose back key closes this dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
