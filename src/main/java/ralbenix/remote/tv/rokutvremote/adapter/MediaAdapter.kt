/*
 * Shows Media items either as thumbnails or as audio rows, a choice fixed once by the
 * constructor's viewType. Both the layout inflated in onCreateViewHolder and the bind method used
 * in onBindViewHolder follow that choice. A tap on any row passes the tapped item together with
 * the adapter's whole current list to clickAction.
 */
package ralbenix.remote.tv.rokutvremote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.model.Media

// viewType 2 shows audio rows, 0 shows media thumbnails
class MediaAdapter(private val viewType: Int = 0, val clickAction: (Media, List<Media>) -> Unit) : ListAdapter<Media, MediaAdapter.MediaViewHolder>(
    MediaDiffCallback()
){
    private class MediaDiffCallback : DiffUtil.ItemCallback<Media>() {
        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
            // Contents are compared with Media's own equality, so any changed field makes the row
            // rebind.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Values other than 0 and 2 bind nothing, leaving the inflated item_media row empty.
        when(viewType){
            0 -> {
                holder.bindMedia(getItem(position))
            }
            2 -> {
                holder.bindAudio(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // this.viewType is the constructor value. The viewType parameter is ignored, since
        // getItemViewType is not overridden and so always yields 0.
        val view = when(this.viewType) {
            2 -> {
                inflater.inflate(R.layout.item_audio,parent,false)
            }
            else -> {
                inflater.inflate(R.layout.item_media,parent,false)
            }
        }
        return MediaViewHolder(view)
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each bind method assigns only the views of its own layout. bindAudio never sets the
         * first three and bindMedia never sets nameView, so reading the other set throws.
         */
        private lateinit var previewImage : ImageView
        private lateinit var durationView : TextView
        private lateinit var infoLayout : LinearLayoutCompat
        private lateinit var nameView : TextView

        fun bindMedia(media : Media) {
            previewImage = itemView.findViewById(R.id.ivPreview)
            durationView = itemView.findViewById(R.id.tvDuration)
            infoLayout = itemView.findViewById(R.id.lnInfo)
            durationView.text = media.duration
            // An empty duration string hides the whole info block rather than showing a blank
            // label.
            infoLayout.visibility = if (media.duration.isEmpty()) View.GONE else View.VISIBLE
            // Glide loads the preview on every bind, so a recycled row is given the new item's
            // image.
            Glide.with(itemView.context).load(media.uri).into(previewImage)
            // currentList is read when the row is tapped, so the callback receives the list as it
            // is at click time.
            itemView.setOnClickListener { clickAction(media,currentList) }
        }

        fun bindAudio(media: Media) {
            nameView = itemView.findViewById(R.id.tvName)
            nameView.text = media.name
            itemView.setOnClickListener { clickAction(media,currentList) }
        }
    }
}
