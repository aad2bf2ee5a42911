package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingListAdapter
import app.base.setClickAction
import app.binding.ItemLanguageBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.LanguageModel

/**
 * Shows the given models; a tapped row becomes the only active one and its code goes to onPick.
 * The models themselves are marked, so the caller's list sees the pick.
 */
class LanguageAdapter(private val onPick: (String) -> Unit) :
    BindingListAdapter<LanguageModel, ItemLanguageBinding>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<LanguageModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedCode(code: String) {
        items.forEach { it.active = it.code == code }
        notifyDataSetChanged()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemLanguageBinding.inflate(inflater, parent, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: ItemLanguageBinding, item: LanguageModel, position: Int) {
        binding.tvLanguageName.text = item.name
        binding.rbLanguage.isChecked = item.active
        binding.root setClickAction {
            items.forEach { it.active = it === item }
            notifyDataSetChanged()
            onPick(item.code)
        }
    }
}
