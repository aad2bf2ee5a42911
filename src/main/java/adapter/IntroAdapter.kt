/*
 * Feeds a list of IntroModel items to a BindingListAdapter. It inflates one ItemIntroBinding per
 * row and shows each item's image resource in that row.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingListAdapter
import app.binding.ItemIntroBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.IntroModel

/**
 * Intro pager pages, each showing its IntroModel's image.
 */
class IntroAdapter : BindingListAdapter<IntroModel, ItemIntroBinding>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<IntroModel>) {
        // Clearing first makes this a full replacement, and notifyDataSetChanged then rebinds
        // every row; an empty list leaves no pages.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemIntroBinding =
        ItemIntroBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: ItemIntroBinding, item: IntroModel, position: Int) {
        binding.ivIntro.setImageResource(item.image)
    }
}
