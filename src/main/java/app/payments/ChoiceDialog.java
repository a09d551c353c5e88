/*
 * Dialog that shows one button per item in a vertical list, each labelled with the string resource
 * in its item's first element; every button gets a ChoiceDialogItemClickListener bound to this
 * dialog.
 */
package app.payments;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class ChoiceDialog extends Dialog {
    public final int[][] items;
    public final ChoiceDialogListener listener;

    public ChoiceDialog(Context context, int[][] items, ChoiceDialogListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            Button button = new Button(context);
            button.setText(items[i][0]);
            // The tag holds the item's index, which is what lets a click be traced back to
            // items[i].
            button.setTag(i);
            button.setOnClickListener(new ChoiceDialogItemClickListener(this));
            layout.addView(button);
        }
        setContentView(layout);
    }
}
