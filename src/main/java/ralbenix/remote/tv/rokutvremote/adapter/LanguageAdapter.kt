/*
 * Shows a list of languages and marks as activated the row whose code equals selectedLanguage. A
 * tap stores the new code, reports the language through onClick, and rebinds every row so the
 * highlight moves to it.
 */
package ralbenix.remote.tv.rokutvremote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ralbenix.remote.tv.rokutvremote.databinding.TextBinding
import ralbenix.remote.tv.rokutvremote.model.Language

class LanguageAdapter(var selectedLanguage: String , val onClick: (Language) -> Unit) :
    ListAdapter<Language, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            TextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) =
        holder.bind(getItem(position))

    inner class LanguageViewHolder(private val binding: TextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: Language) {
            binding.text.text = language.languageName
            // The activated state is what marks the selected row; it is recomputed on every bind.
            binding.text.isActivated = (language.languageCode == selectedLanguage)
            binding.root.setOnClickListener {
                selectedLanguage = language.languageCode
                onClick(language)
                // The selection is not part of the list data, so DiffUtil would not refresh it. A
                // full rebind clears the highlight from the previously selected row.
                notifyDataSetChanged()
            }
        }
    }

    class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {

        override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean =
            oldItem.languageCode == newItem.languageCode

        /**
         * Items whose name is unchanged count as unchanged, whatever their activated state.
         */
        override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean =
            oldItem.languageName == newItem.languageName
    }
}
