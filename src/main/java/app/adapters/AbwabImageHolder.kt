/*
 * Holds the title, image and subtitle views of one chapter row; each stays null until assigned.
 */
package app.adapters

import android.widget.ImageView
import android.widget.TextView

/** The views of one chapter row, ayat_list_item. */
class AbwabImageHolder {
    var title: TextView? = null
    var image: ImageView? = null
    var subtitle: TextView? = null
}
