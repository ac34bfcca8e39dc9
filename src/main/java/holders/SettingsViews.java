/*
 * An immutable holder: each view reference is set once by the constructor, in the same order as
 * its parameters.
 */
package holders;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The settings screen's root, its two checkboxes and the reminder time field. */
public final class SettingsViews {
    public final ConstraintLayout root;
    public final CheckBox speakerCheckBox;
    public final CheckBox notifCheckBox;
    public final TextView timeText;

    public SettingsViews(ConstraintLayout root, CheckBox speakerCheckBox, CheckBox notifCheckBox, TextView timeText) {
        this.root = root;
        this.speakerCheckBox = speakerCheckBox;
        this.notifCheckBox = notifCheckBox;
        this.timeText = timeText;
    }
}
