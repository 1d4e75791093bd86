/*
 * Adapts a mutable list of items to a grid: getView reuses or inflates item_channel, applies the
 * height set through setItemHeight, and asks the ThumbnailLoader to load the icon from the URL
 * HostResolver builds. numColumns is stored for the owner and not read here.
 */
package ralbenix.remote.tv.rokutvremote.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import e.g.c.a
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.helper.ThumbnailLoader
import ralbenix.remote.tv.rokutvremote.util.HostResolver

/**
 * Grid of the TV's channels, each shown by its name and its icon from the TV. The handler belongs
 * to the owner; the adapter posts nothing to it.
 */
class DeviceAdapter(
    context: Context,
    private val thumbnailLoader: ThumbnailLoader,
    channels: MutableList<a>,
    @Suppress("UNUSED_PARAMETER") handler: Handler
) : ArrayAdapter<a>(context, 0, channels) {

    /** 0 until the owner has measured the grid. */
    var numColumns = 0

    private var itemHeight = 0

    fun getDeviceCount(): Int = count

    /**
     * Every item gets this height; 0 leaves the items at their layout's own height.
     */
    fun setItemHeight(height: Int) {
        // An unchanged height returns early, so repeated layout passes do not trigger a redraw of
        // the whole grid.
        if (height == itemHeight) return
        itemHeight = height
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false)
        // Only a positive height replaces the layout params; with 0 a recycled view keeps whatever
        // params it already had.
        if (itemHeight > 0) {
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        }
        // Not null because the grid asks only for positions below count.
        val channel = getItem(position)!!
        view.findViewById<TextView>(R.id.channel_name).text = channel.b()
        thumbnailLoader.loadImage(
            HostResolver.getIconUrl(context, channel.a()),
            view.findViewById<ImageView>(R.id.channel_icon)
        )
        return view
    }
}
