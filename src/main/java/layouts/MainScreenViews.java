/*
 * An immutable holder of the start screen's views, each one final and set once in the constructor.
 */
package layouts;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The start screen's root and its six menu buttons, main_menu_5 to main_menu_10 in that order. */
public final class MainScreenViews {
    public final ConstraintLayout root;
    /**
     * Button n is main_menu_(n+4), so menuButton1 is main_menu_5 and menuButton6 is main_menu_10.
     */
    public final Button menuButton1;
    public final Button menuButton2;
    public final Button menuButton3;
    public final Button menuButton4;
    public final Button menuButton5;
    public final Button menuButton6;

    public MainScreenViews(ConstraintLayout root, Button menuButton1, Button menuButton2, Button menuButton3,
            Button menuButton4, Button menuButton5, Button menuButton6) {
        this.root = root;
        this.menuButton1 = menuButton1;
        this.menuButton2 = menuButton2;
        this.menuButton3 = menuButton3;
        this.menuButton4 = menuButton4;
        this.menuButton5 = menuButton5;
        this.menuButton6 = menuButton6;
    }
}
