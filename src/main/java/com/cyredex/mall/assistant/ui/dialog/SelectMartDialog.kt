/*
 * Shows a list of marts in a dialog with rounded top corners, where tapping an entry makes it the
 * only selected one. All setup runs in initView: binding, close button, background, adapter and
 * listener, a fixed list of three sample entries, and row spacing. initData does nothing. The
 * dialog and adapter share the same list instance, so flags changed in the listener appear when
 * rows are rebound.
 */
package com.cyredex.mall.assistant.ui.dialog

import android.graphics.Color
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyredex.base.app.BaseDialogFragment
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.databinding.DialogSelectMartBinding
import com.cyredex.mall.assistant.entity.user.MartEntity
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class SelectMartDialog : BaseDialogFragment<Any>() {
    private lateinit var adapter: SelectMartAdapter
    private var mBinding: DialogSelectMartBinding? = null
    var dataMartList: MutableList<MartEntity>? = null
    override fun getContentView(): Int {
        return R.layout.dialog_select_mart
    }

    override fun initView(view: View?) {
        view?.let { mBinding = DialogSelectMartBinding.bind(it) }
        mBinding?.ivClose?.setOnClickListener { dismiss() }
        val shapeDrawable = ThShapeDrawable()
        shapeDrawable.setSolidColor(Color.WHITE)
        shapeDrawable.setTopLeftRadius(resources.getDimensionPixelSize(R.dimen.dp_20))
        shapeDrawable.setTopRightRadius(resources.getDimensionPixelSize(R.dimen.dp_20))
        view?.background = shapeDrawable.builderDrawable()
        // The listener must be set before the adapter is attached at rcvList, because holders copy
        // it only when they are created.
        adapter = SelectMartAdapter(requireActivity())
        adapter.selectMartListener = object : SelectMartAdapter.SelectMartListener {
            override fun selected(mart: MartEntity) {
                // Tapping the entry that is already selected changes nothing and triggers no
                // rebind.
                if (mart.isSelect) return
                mart.isSelect = true
                // Single selection: clear every other entry
                for (temp in dataMartList!!) {
                    if (temp != mart) {
                        temp.isSelect = false
                    }
                }
                // The previous selection's position is not tracked, so every row is rebound. For
                // example, tapping row 2 while row 0 is selected sets row 2 true, sets rows 0 and
                // 1 false, and refreshes rows 0 to 2.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        // This replaces any list a caller assigned to dataMartList before initView ran.
        dataMartList = java.util.ArrayList()
        var martEntity = MartEntity().apply {
            name = "示例百货"
            isSelect = true
        }
        dataMartList?.add(martEntity)
        martEntity = MartEntity().apply {
            name = "示例广场"
        }
        dataMartList?.add(martEntity)
        martEntity = MartEntity().apply {
            name = "示例购物中心"
        }
        dataMartList?.add(martEntity)
        adapter.dataMartList = dataMartList
        adapter.notifyItemRangeChanged(0, dataMartList?.size?:0)
        mBinding?.rcvList?.layoutManager = LinearLayoutManager(requireContext())
        mBinding?.rcvList?.adapter = adapter
        mBinding?.rcvList?.addItemDecoration(object :RecyclerView.ItemDecoration(){
            private val dp12: Int =  resources.getDimensionPixelSize(R.dimen.dp_12)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // With three rows, row 0 gets no top gap, rows 1 and 2 get dp12 on top, and row 2
                // also gets dp12 at the bottom. A single row gets only the bottom gap.
                var pos = parent.getChildAdapterPosition(view)
                if (pos > 0) {
                    outRect.top = dp12
                }
                if (pos == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.bottom = dp12
                }
            }

        })
    }

    override fun initData() {
    }

    /**
     * Only the height is set here, through the base class with the fraction 0.6; width and gravity
     * are left to BaseDialogFragment.
     */
    override fun getDialogHeight(): Int {
        return getHeight(0.6f)
    }
}
