/*
 * Sets up the start screen: six menu buttons, a first-launch copy of the bundled quotes database,
 * a permission-request registration, a startup routine and a notice dialog. onCreate looks up each
 * button in turn and stops with an exception naming the first one that is absent. It then applies
 * the layout and wires each button to a MainMenuClickListener whose index picks that button's
 * action. The database file is copied only when it does not yet exist, so later launches reuse the
 * copy. The options menu opens SettingsActivity.
 */
package ma.educapp.constitution2011.activities;

import app.checks.ArgChecks;

import callbacks.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.activity.result.contract.ActivityResultContracts;

import app.circleimage.AbwabRepository;

import app.ui.ScreenHost;
import ui.StartupRoutine;

import java.io.File;
import java.io.IOException;

import views.ViewFinder;

import layouts.MainScreenViews;

import ma.educapp.constitution2011.R;

import androidx.preference.PreferenceManager;

import app.listeners.MainMenuClickListener;
import app.listeners.DismissDialogListener;

public final class MainActivity extends ScreenHost {

    public final int limit = 27;

    /**
     * Assigned in onCreate before super.onCreate; the null checks on it further down can fail only
     * if that assignment is skipped.
     */
    public MainScreenViews binding;

    /**
     * Default shared preferences, fetched in onCreate after the content view is set.
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme and right-to-left direction are applied before super.onCreate and before the
        // content view is set, so both are in place when the layout is attached.
        setTheme(R.style.sefr);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // i2 always holds the ID being checked, so the single throw at the end names the first
        // missing button; for example, if main_menu_7 is absent, i2 was just set to it and the
        // message gives its resource name.
        int i2 = R.id.main_menu_5;
        Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_5);
        if (button != null) {
            i2 = R.id.main_menu_6;
            Button button2 = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_6);
            if (button2 != null) {
                i2 = R.id.main_menu_7;
                Button button3 = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_7);
                if (button3 != null) {
                    i2 = R.id.main_menu_8;
                    Button button4 = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_8);
                    if (button4 != null) {
                        i2 = R.id.main_menu_9;
                        Button button5 = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_9);
                        if (button5 != null) {
                            i2 = R.id.main_menu_10;
                            Button button6 = (Button) ViewFinder.findChildViewById(inflate, R.id.main_menu_10);
                            if (button6 != null) {
                                // Constructed only after all six buttons were found, so the
                                // binding never holds a null button.
                                this.binding = new MainScreenViews((ConstraintLayout) inflate, button, button2, button3, button4, button5, button6);
                                super.onCreate(savedInstanceState);
                                MainScreenViews constraintLayoutBinding = this.binding;
                                if (constraintLayoutBinding != null) {
                                    // The content view is set after super.onCreate, which is the
                                    // order AppCompat activities expect.
                                    setContentView((ConstraintLayout) constraintLayoutBinding.root);

                                    SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                                    // The returned preferences are checked for null before they
                                    // are stored in the field.
                                    ArgChecks.checkNotNullExpressionValue("getDefaultSharedPreferences(...)", defaultPreferences);
                                    this.preferences = defaultPreferences;

                                    // Copy the bundled database from the assets on first launch
                                    AbwabRepository db = new AbwabRepository(this);
                                    // getDatabasePath resolves the name under the app's private
                                    // databases directory. Whether that file exists is the only
                                    // test used to decide if a copy is needed.
                                    File databaseFile = db.context.getDatabasePath("quotes.db");
                                    ArgChecks.checkNotNullExpressionValue("getDatabasePath(...)", databaseFile);

                                    if (!databaseFile.exists()) {
                                        try {
                                            // An IOException from the copy is wrapped and rethrown
                                            // unchecked, so the activity fails to start instead of
                                            // continuing without the database.
                                            db.copyDatabase();
                                            System.out.println((Object) "Copying success from Assets folder");
                                        } catch (IOException e) {
                                            throw new RuntimeException("Error creating source database", e);
                                        }
                                    }

                                    MainScreenViews constraintLayoutBinding2 = this.binding;
                                    if (constraintLayoutBinding2 != null) {
                                        // The index passed to each listener selects its action,
                                        // and the indexes do not follow the button numbers: 0 goes
                                        // to menuButton4, 1 to menuButton6, 2 to menuButton2, 3 to
                                        // menuButton1, 4 to menuButton3 and 5 to menuButton5.
                                        // Changing an index changes what that button does.
                                        MainMenuClickListener menuClickListener = new MainMenuClickListener(this, 0);
                                        ((Button) constraintLayoutBinding2.menuButton4).setOnClickListener(menuClickListener);
                                        MainScreenViews constraintLayoutBinding3 = this.binding;
                                        if (constraintLayoutBinding3 != null) {
                                            MainMenuClickListener menuClickListener2 = new MainMenuClickListener(this, 1);
                                            ((Button) constraintLayoutBinding3.menuButton6).setOnClickListener(menuClickListener2);
                                            MainScreenViews constraintLayoutBinding4 = this.binding;
                                            if (constraintLayoutBinding4 != null) {
                                                MainMenuClickListener menuClickListener3 = new MainMenuClickListener(this, 2);
                                                ((Button) constraintLayoutBinding4.menuButton2).setOnClickListener(menuClickListener3);
                                                MainScreenViews constraintLayoutBinding5 = this.binding;
                                                if (constraintLayoutBinding5 != null) {
                                                    MainMenuClickListener menuClickListener4 = new MainMenuClickListener(this, 3);
                                                    ((Button) constraintLayoutBinding5.menuButton1).setOnClickListener(menuClickListener4);
                                                    MainScreenViews constraintLayoutBinding6 = this.binding;
                                                    if (constraintLayoutBinding6 != null) {
                                                        MainMenuClickListener menuClickListener5 = new MainMenuClickListener(this, 4);
                                                        ((Button) constraintLayoutBinding6.menuButton3).setOnClickListener(menuClickListener5);
                                                        MainScreenViews constraintLayoutBinding7 = this.binding;
                                                        if (constraintLayoutBinding7 != null) {
                                                            MainMenuClickListener menuClickListener6 = new MainMenuClickListener(this, 5);
                                                            ((Button) constraintLayoutBinding7.menuButton5).setOnClickListener(menuClickListener6);

                                                            // Register an activity-result request bound to this activity
                                                            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
                                                            // The callback receives the Boolean result of the
                                                            // RequestPermission contract, which is true when the
                                                            // permission is granted.
                                                            ResultCallback callback = new ResultCallback(this);
                                                            // Each registration takes the counter's next value,
                                                            // so a later registration never reuses an earlier
                                                            // key.
                                                            String key = "activity_rq#" + requestCounter.getAndIncrement();
                                                            // This registration is done inside onCreate because
                                                            // registering with a lifecycle owner that has
                                                            // already reached the started state throws.
                                                            this.resultRegistry.register(key, this, contract, callback);

                                                            // Runs only after all button listeners and the
                                                            // result registration are in place.
                                                            new StartupRoutine((Context) this).run();

                                                            // The notice is built and shown on every pass
                                                            // through onCreate, including when the activity is
                                                            // recreated, because nothing here records that it
                                                            // was already seen.
                                                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                                            dialogBuilder.setTitle("تنويه هام");
                                                            // The dialog message comes from the string resource,
                                                            // not from a literal, so it follows the app's
                                                            // resources.
                                                            String message = getResources().getString(R.string.sura_bismillah);
                                                            dialogBuilder.setMessage(message);
                                                            // The positive button closes through a
                                                            // DismissDialogListener built with the value 1.
                                                            DismissDialogListener dismissListener = new DismissDialogListener(1);
                                                            dialogBuilder.setPositiveButton("مفهوم", dismissListener);
                                                            dialogBuilder.create().show();
                                                            return;
                                                        } else {
                                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        ArgChecks.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ArgChecks.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the six button lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ArgChecks.checkNotNullParameter("menu", menu);
        // Returning true displays the inflated menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ArgChecks.checkNotNullParameter("item", menuItem);
        int itemId = menuItem.getItemId();
        // Only btnfav gets extra handling here. Every item, btnfav included, is then passed to the
        // superclass, and the superclass's result is returned.
        if (itemId == R.id.btnfav) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
