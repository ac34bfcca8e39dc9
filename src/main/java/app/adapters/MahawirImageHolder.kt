/*
 * Holds the title, image and subtitle views of one axis row; each stays null until assigned.
 */
package app.adapters

import android.widget.ImageView
import android.widget.TextView

/** The views of one axis row, mahawir_list_item. */
class MahawirImageHolder {
    var title: TextView? = null
    var image: ImageView? = null
    var subtitle: TextView? = null
}
