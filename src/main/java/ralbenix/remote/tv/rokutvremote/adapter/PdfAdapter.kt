/*
 * Shows a list of Pdf items in a RecyclerView, one row per item with its name and last-modified
 * time. ListAdapter diffs each submitted list with PdfDiffCallback. onBindViewHolder passes the
 * row's Pdf to PdfViewHolder.bind, which fills the row and sets its two listeners. A row tap calls
 * clickAction, and a tap on the more icon calls moreOption with that icon's view.
 */
package ralbenix.remote.tv.rokutvremote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.model.Pdf

class PdfAdapter(
    val clickAction: (Pdf) -> Unit,
    val moreOption: (View, Pdf) -> Unit
) : ListAdapter<Pdf, PdfAdapter.PdfViewHolder>(PdfDiffCallback()) {

    private class PdfDiffCallback : DiffUtil.ItemCallback<Pdf>() {
        override fun areItemsTheSame(oldItem: Pdf, newItem: Pdf): Boolean {
            // Path is the identity key, so an item whose path is unchanged is treated as the same
            // row, updated in place rather than removed and reinserted.
            return oldItem.path == newItem.path
        }

        override fun areContentsTheSame(oldItem: Pdf, newItem: Pdf): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pdf, parent, false)
        return PdfViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var tvName: TextView
        private lateinit var tvModified: TextView
        private lateinit var ivMore: ImageView

        /**
         * Listeners are replaced on every bind, so a recycled holder always reports the Pdf it
         * currently shows.
         */
        fun bind(pdf: Pdf) {
            tvName = itemView.findViewById(R.id.tvPdfName)
            tvModified = itemView.findViewById(R.id.tvModified)
            ivMore = itemView.findViewById(R.id.ivMore)

            tvName.text = pdf.name
            tvModified.text = formatDate(pdf.lastModified)
            itemView.setOnClickListener {
                clickAction(pdf)
            }

            ivMore.setOnClickListener {
                moreOption(it, pdf)
            }
        }


    }

    private fun formatDate(timestamp: Long): String {
        // A new formatter is made on each call, giving month-day-year and a 12-hour time with an
        // AM/PM marker in the device locale.
        val sdf = SimpleDateFormat("MM-dd-yyyy    hh:mm a,", Locale.getDefault())
        return sdf.format(timestamp)
    }
}
