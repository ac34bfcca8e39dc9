/*
 * Binds each Quote in the list to a row that shows its text, its author and a round picture.
 * getView inflates a row only when no recycled view is passed in, caches the three child views in
 * an AbwabImageHolder stored as the view's tag, and then refills them for the item at position.
 * The picture is read from the asset logos/<logo>.jpg, or from a bundled drawable when that asset
 * cannot be opened, and is always drawn through CircleDrawable.
 */
package app.adapters

import ma.educapp.constitution2011.R
import app.circleimage.CircleDrawable
import app.circleimage.Quote
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import java.io.IOException
import java.io.InputStream

class AbwabListAdapter(val activity: Context, val data: ArrayList<Quote>) :
    ArrayAdapter<Quote>(activity, R.layout.ayat_list_item, data) {

    val layoutRes = R.layout.ayat_list_item

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val item: Quote
        val viewHolder: AbwabImageHolder

        if (view == null) {

            // The context must be an AppCompatActivity, or this cast throws.
            view = (activity as AppCompatActivity).layoutInflater.inflate(layoutRes, parent, false)
            viewHolder = AbwabImageHolder()

            with(viewHolder) {

                title = view.findViewById(R.id.title_text)
                image = view.findViewById(R.id.imageView)
                subtitle = view.findViewById(R.id.subtitle_text)
            }

            view.tag = viewHolder
        } else {

            viewHolder = view.tag as AbwabImageHolder
        }

        item = data[position]
        viewHolder.title!!.text = item.text
        viewHolder.subtitle!!.text = String.format("%s", item.author)
        var inputStream: InputStream? = null
        var exists = true

        try {

            // For a logo of abc the path is logos/abc.jpg; an asset that cannot be opened throws
            // IOException and clears exists.
            inputStream = activity.assets.open("logos/" + item.logo + ".jpg")
        } catch (e: IOException) {
            e.printStackTrace()
            exists = false
        }

        val drawable: CircleDrawable

        if (exists) {
            // use closes the stream after decoding; if decodeStream returns null, the !! throws.
            val bitmap = inputStream!!.use { BitmapFactory.decodeStream(it) }!!
            drawable = CircleDrawable(bitmap)
        } else {
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_opdb_image)!!
            drawable = CircleDrawable(bitmap)
        }
        viewHolder.image!!.setImageDrawable(drawable)
        return view
    }
}
