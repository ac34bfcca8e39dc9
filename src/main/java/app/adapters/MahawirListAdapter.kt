/*
 * Fills each row of the list from an ImageData item, with its name as the title, its label as the
 * subtitle and a round image. A row is inflated only when no recycled view is passed in; its child
 * views are looked up once and kept in a MahawirImageHolder on the view's tag, so a reused row
 * skips findViewById. The image is read from the asset logos/<url>.jpg, with the paroat drawable
 * as the fallback when opening fails, and both paths wrap the bitmap in CircleDrawable.
 */
package app.adapters

import ma.educapp.constitution2011.R
import app.circleimage.CircleDrawable
import app.circleimage.ImageData
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import java.io.IOException
import java.io.InputStream

class MahawirListAdapter(context: Context, val data: ArrayList<ImageData>) :
    ArrayAdapter<ImageData>(context, R.layout.mahawir_list_item, data) {

    val layoutRes = R.layout.mahawir_list_item

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val item: ImageData
        val viewHolder: MahawirImageHolder

        if (view == null) {

            view = (context as AppCompatActivity).layoutInflater.inflate(layoutRes, parent, false)
            viewHolder = MahawirImageHolder()

            with(viewHolder) {

                title = view.findViewById(R.id.mahawir_title)
                image = view.findViewById(R.id.mahawir_image)
                subtitle = view.findViewById(R.id.mahawir_label)
            }

            view.tag = viewHolder
        } else {

            viewHolder = view.tag as MahawirImageHolder
        }

        item = data[position]
        viewHolder.title!!.text = item.name
        viewHolder.subtitle!!.text = item.label
        var inputStream: InputStream? = null
        var exists = false

        try {

            inputStream = context.assets.open("logos/" + item.url + ".jpg")
            // This is set only after open returns, so any IOException leaves exists false and
            // selects the fallback image.
            exists = true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val drawable: CircleDrawable

            if (exists) {
                // use closes the asset stream once it has been decoded.
                val bitmap = inputStream!!.use { BitmapFactory.decodeStream(it) }!!
                drawable = CircleDrawable(bitmap)
            } else {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.paroat)!!
                drawable = CircleDrawable(bitmap)
            }

        viewHolder.image!!.setImageDrawable(drawable)
        return view
    }
}
