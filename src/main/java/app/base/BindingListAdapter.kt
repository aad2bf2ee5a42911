package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Generic adapter where all binding logic lives in the subclass via:
 *  - createBinding(): create a ViewBinding for items
 *  - bindItem(binding, item): populate binding fields for item
 *  - prepareBinding(binding, item): optional hook before bindItem
 */
abstract class BindingListAdapter<T, VB : ViewBinding> :
    RecyclerView.Adapter<BindingListAdapter<T, VB>.BindingViewHolder>() {
        /**
         * Context of the last parent seen in onCreateViewHolder. It is null until the first view
         * holder is created.
         */
        var context: Context? = null
            private set
        private var binding: VB? = null

        /**
         * Read by position in onBindViewHolder. The adapter sends no change notifications itself
         * when this list is modified.
         */
        val items: MutableList<T> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            this.context = parent.context
            val inflater = LayoutInflater.from(parent.context)
            val vb = createBinding(inflater, parent, viewType)
            this.binding = vb
            return BindingViewHolder(vb)
        }
        /**
         * Create the concrete ViewBinding. May branch on viewType. */
        abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

        /**
         * Bind the item into the binding.
         *
         * @param binding the bound binding for this view
         * @param item the data item at [position]
         * @param position layout position
         */
        abstract fun bindItem(binding: VB, item: T, position: Int)

        /**
         * Optional hook invoked immediately before bindItem (prepare binding).
         */
        open fun prepareBinding(binding: VB, item: T, position: Int) {}

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class BindingViewHolder(private val binding: VB) :
            BaseViewHolder<T>(binding) {

            /**
             * prepareBinding always runs before bindItem, and both receive layoutPosition.
             */
            fun bind(item: T) {
                onPrepare(item)
                bindItem(binding, item, layoutPosition)
            }

            fun onPrepare(item: T) {
                prepareBinding(binding, item, layoutPosition)
            }
        }
    }
