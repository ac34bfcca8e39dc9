/*
 * Holds the article screen's views, looked up once by id from the inflated root, so callers read
 * fields instead of searching the tree. Only inflate creates it, and the caller then sets root as
 * the content view.
 */
package ma.educapp.constitution2011.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import ma.educapp.constitution2011.R;

/** The views of the article screen, activity_fassl. */
public final class ActivityFasslBinding {
    public final RelativeLayout root;
    public final ImageView imageView;
    public final AdView adView;
    public final TextView textView;
    public final TextView titleView;
    public final Button buttonPrimary;
    public final Button buttonSecondary;

    private ActivityFasslBinding(RelativeLayout root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, so a missing view only shows up
        // later as a null field.
        this.imageView = root.findViewById(R.id.imageView);
        this.adView = root.findViewById(R.id.adView);
        this.textView = root.findViewById(R.id.textView);
        this.titleView = root.findViewById(R.id.titleView);
        this.buttonPrimary = root.findViewById(R.id.buttonPrimary);
        this.buttonSecondary = root.findViewById(R.id.buttonSecondary);
    }

    public static ActivityFasslBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return new ActivityFasslBinding((RelativeLayout) inflater.inflate(R.layout.activity_fassl, null, false));
    }
}
